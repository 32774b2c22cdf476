/*
 * Result of loading terminal keys: a type, description and result code, plus which TerminalKeyType
 * was loaded. The key type is stored as given.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

public class LoadTerminalKeysResult extends BaseResult {

    private TerminalKeyType terminalKeyType;

    public LoadTerminalKeysResult(ResultType resultType, String description, String resultCode, TerminalKeyType terminalKeyType) {
        super(resultType, description, resultCode);
        this.terminalKeyType = terminalKeyType;
    }

    public TerminalKeyType getTerminalKeyType() {
        return terminalKeyType;
    }
}
