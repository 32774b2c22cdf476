/*
 * Base callback for Smartpos operations: failures arrive through onError with an ErrorHandler.
 */
package ru.fenvavo.mpos.service.internal.smartpos;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

public interface SmartposOperationCallbackHandler extends UnsupportedOperation {

    void onError(ErrorHandler errorHandler);

}
