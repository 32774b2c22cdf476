/*
 * A callback for a MAC result; the controller in this document always answers with
 * UNSUPPORTED_OPERATION.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;

public interface MacCalculationDataCallbackHandler extends ErrorCallback {
    void onMacCalculated(MacCalculationCommandResultData resultData);
}
