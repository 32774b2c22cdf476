/*
 * Listener contract that receives a finished MAC result, along with the error and unsupported
 * callbacks it inherits.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external;

import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationCallbackHandler;

public interface SmartposMacCalculationCallbackHandler extends SmartposOperationCallbackHandler {

    void onMacDataCalculated(MacCalculationResult macCalculationResult);

}
