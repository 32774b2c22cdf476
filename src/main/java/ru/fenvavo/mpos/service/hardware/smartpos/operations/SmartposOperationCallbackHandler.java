/*
 * Listener contract that adds an error report to the unsupported-operation signal.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

public interface SmartposOperationCallbackHandler extends UnsupportedOperation {

    void onError(ErrorHandler errorHandler);

}
