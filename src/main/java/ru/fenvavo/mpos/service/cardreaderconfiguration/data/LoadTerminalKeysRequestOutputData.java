/*
 * Wraps the result of a terminal key load call: a result type, a result code, a description and
 * the server response, passed to that call's handlers.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.data;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class LoadTerminalKeysRequestOutputData extends BaseOutputData<LoadTerminalKeysResponse> {

    public LoadTerminalKeysRequestOutputData(ResultType reason, String resultCode, String resultDescription,
                                             LoadTerminalKeysResponse response) {
        // The base constructor takes the description before the response and the code last, so the
        // arguments are reordered here. Passing them in declared order would put the code into the
        // description slot.
        super(reason, resultDescription, response, resultCode);
    }

}
