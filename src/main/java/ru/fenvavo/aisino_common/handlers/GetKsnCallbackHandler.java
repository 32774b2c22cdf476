/*
 * A callback that receives the KSN result for the DUKPT key group, or an error through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;

public interface GetKsnCallbackHandler extends ErrorCallback {
    void onGetKsnSuccess(GetKsnCommandResultData resultData);
}
