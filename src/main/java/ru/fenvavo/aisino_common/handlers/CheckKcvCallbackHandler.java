/*
 * A callback that receives the KCV check result, with failures going through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;

public interface CheckKcvCallbackHandler extends ErrorCallback {
    void onKcvChecked(CheckKcvCommandResultData resultData);
}
