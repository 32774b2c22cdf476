/*
 * Reuses the card payment packing, which builds the goods list from the request items, and then
 * swaps the operation code for the card expense code.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;

public class PackagingCardExpenseRequestStrategy extends PackagingCardPaymentRequestStrategy {

    public PackagingCardExpenseRequestStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);

    }

    @Override
    public void packData() {
        // The parent must run first, since it writes CARD_PAYMENT and this class relies on
        // overwriting it.
        super.packData();
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CARD_EXPENSE.getCode());
        }
    }
}
