/*
 * A callback that receives the reader's serial number result, or a CommandError through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;

public interface GetSerialNumberCallbackHandler extends ErrorCallback {
    void onGetSerialNumberSuccess(GetSerialNumberCommandResultData resultData);
}
