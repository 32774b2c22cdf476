/*
 * A callback that receives the TLV values of the fixed tag list the controller asks for.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;

public interface GetTlvCallbackHandler extends ErrorCallback {
    void onGetTlvSuccess(GetTlvCommandResultData resultData);
}
