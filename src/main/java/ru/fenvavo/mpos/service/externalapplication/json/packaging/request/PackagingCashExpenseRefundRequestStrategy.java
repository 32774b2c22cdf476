/*
 * Reuses the cash refund packing and then replaces its operation code with the cash expense refund
 * code; the transaction number, amount line and rgid set by the parent stay as they are.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;

public class PackagingCashExpenseRefundRequestStrategy extends PackagingCashRefundRequestStrategy {

    public PackagingCashExpenseRefundRequestStrategy(
            ExtAppBaseRequest extAppBaseRequest,
            ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        // The parent must run first because it writes CASH_REFUND, which the next line overwrites.
        super.packData();
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CASH_EXPENSE_REFUND.getCode());
        }
    }

}
