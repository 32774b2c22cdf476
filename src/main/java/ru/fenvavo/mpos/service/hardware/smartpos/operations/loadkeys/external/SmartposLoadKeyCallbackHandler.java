/*
 * Callback contract that adds one notification, onKeyLoaded, to the general operation callback
 * handler.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external;

import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationCallbackHandler;

public interface SmartposLoadKeyCallbackHandler extends SmartposOperationCallbackHandler {

    void onKeyLoaded();
}
