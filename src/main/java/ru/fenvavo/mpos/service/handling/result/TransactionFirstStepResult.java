package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * First transaction step result object from an MPOS device.
 * 
 */
public class TransactionFirstStepResult extends BaseResult {

    /**
     * Result of the first transaction step, passing the order identifier on for later steps.
     */
    public TransactionFirstStepResult(ResultType resultType, String errorMessage, String orderId) {
        super(resultType, errorMessage, orderId);
    }

}
