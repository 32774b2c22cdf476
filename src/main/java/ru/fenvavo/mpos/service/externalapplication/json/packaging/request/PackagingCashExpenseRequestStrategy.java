/*
 * Reuses the cash payment packing, which converts the request items into the goods list, and then
 * swaps the operation code for the cash expense code.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;

public class PackagingCashExpenseRequestStrategy extends PackagingCashPaymentRequestStrategy {

    public PackagingCashExpenseRequestStrategy(
            ExtAppBaseRequest extAppBaseRequest,
            ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        // Order matters: the parent writes CASH_PAYMENT, and only the later write below survives.
        super.packData();
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CASH_EXPENSE.getCode());
        }
    }
}
