/*
 * Callback for key loading: onKeyLoaded signals success, and onError from the base interface
 * signals failure.
 */
package ru.fenvavo.mpos.service.internal.smartpos.loadkeys;

import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationCallbackHandler;

public interface SmartposLoadKeyCallbackHandler extends SmartposOperationCallbackHandler {

    void onKeyLoaded();

}
