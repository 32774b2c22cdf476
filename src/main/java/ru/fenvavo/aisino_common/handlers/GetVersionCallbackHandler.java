/*
 * A callback that receives the version result, or a CommandError through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;

public interface GetVersionCallbackHandler extends ErrorCallback {
    void onGetVersionSuccess(GetVersionCommandResultData resultData);
}
