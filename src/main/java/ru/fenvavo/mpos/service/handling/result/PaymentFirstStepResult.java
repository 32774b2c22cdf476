/*
 * First-step payment result that adds a primitive flag to TransactionFirstStepResult. The flag is
 * exposed through isWorkFlowExisted and defaults to nothing.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class PaymentFirstStepResult extends TransactionFirstStepResult {

    private boolean workFlowPayment;

    public PaymentFirstStepResult(ResultType resultType, String description, String resultCode, boolean workFlowPayment) {
        super(resultType, description, resultCode);
        this.workFlowPayment = workFlowPayment;
    }

    public boolean isWorkFlowExisted() {
        return workFlowPayment;
    }
}
