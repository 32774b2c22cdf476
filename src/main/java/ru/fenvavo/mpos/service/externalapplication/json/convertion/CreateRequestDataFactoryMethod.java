/*
 * Chooses which request-parsing strategy handles an incoming operation, so callers can turn its
 * JSON into the matching request object without knowing the concrete type. Several operations
 * share one strategy, and some get none.
 */
package ru.fenvavo.mpos.service.externalapplication.json.convertion;

import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;

public class CreateRequestDataFactoryMethod {

    /**
     * Only builds the strategy and does not parse jsonData yet. Bad JSON shows up later, when
     * fillingData is called on the result.
     */
    public static CreateRequestDataStrategy create(ExtAppTypeOperation extAppTypeOperation, String jsonData, JsonManager jsonManager) {

        // The null guard is needed because a switch on a null enum throws NullPointerException.
        if (extAppTypeOperation != null && extAppTypeOperation != ExtAppTypeOperation.UNKNOWN) {
            switch (extAppTypeOperation) {
                // Card and cash payments and expenses, all four of them, parse into the same
                // payment request.
                case CARD_PAYMENT:
                case CASH_PAYMENT:
                case CARD_EXPENSE:
                case CASH_EXPENSE:
                    return new CreatePaymentRequestDataStrategy(jsonData, jsonManager);
                case CARD_REFUND:
                case CARD_EXPENSE_REFUND:
                    return new CreateCardRefundRequestDataStrategy(jsonData, jsonManager);
                case CASH_REFUND:
                case CASH_EXPENSE_REFUND:
                    return new CreateCashRefundRequestDataStrategy(jsonData, jsonManager);
                case CANCEL:
                    return new CreateCancelRequestDataStrategy(jsonData, jsonManager);
                case REVERSAL:
                    return new CreateLastReversalRequestDataStrategy(jsonData, jsonManager);
                case GET_OPERATION_LIST:
                    return new CreateGetOperationListRequestDataStrategy(jsonData, jsonManager);
                case RECONCILIATION:
                    return new CreateReconciliationRequestDataStrategy(jsonData, jsonManager);
                case RECONCILIATION_NOT_CLOSE_DAY:
                    return new CreateReconciliationNotCloseDayRequestDataStrategy(jsonData, jsonManager);
                case GET_RECONCILIATION_LIST:
                    return new CreateReconciliationHostListDataStrategy(jsonData, jsonManager);
                case CLOSE_DAY:
                    return new CreateCloseDayStrategy(jsonData, jsonManager);
                case GET_OPERATION_DETAILS:
                    return new CreateGetOperationDetailsStrategy(jsonData, jsonManager);
            }
        }

        // Reached for null, UNKNOWN, UPDATE_FIRMWARE, ALIPAY and ECOM, since none of these has a
        // case. Callers must check for null before calling fillingData.
        return null;
    }
}
