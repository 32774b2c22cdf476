package ru.fenvavo.mpos.service.internal.smartpos.calculationmac;

import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationCallbackHandler;

/**
 * Receives the result of a smartpos MAC calculation, or an error through the inherited onError.
 */
public interface SmartposMacCalculationCallbackHandler extends SmartposOperationCallbackHandler {

    /**
     * Mac выкчислен. Во входных параметрах возвращается mac
     *
     * @param macCalculationData результат операций
     */
    void onMacDataCalculated(MacCalculationResult macCalculationData);

}
