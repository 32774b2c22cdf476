/*
 * Reuses the card refund packing and then replaces its operation code with the card expense refund
 * code. The holder keeps the parent's transaction number, amount line, rgid and card number but
 * reports a different operation.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;

public class PackagingCardExpenseRefundRequestStrategy extends PackagingCardRefundRequestStrategy {

    public PackagingCardExpenseRefundRequestStrategy(
            ExtAppBaseRequest extAppBaseRequest,
            ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        // The parent runs first and sets CARD_REFUND; the line below only works by overwriting
        // that code, so this order must stay.
        super.packData();
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CARD_EXPENSE_REFUND.getCode());
        }
    }



}
