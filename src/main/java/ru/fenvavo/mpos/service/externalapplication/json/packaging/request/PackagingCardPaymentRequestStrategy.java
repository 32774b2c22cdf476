/*
 * Packs a card payment request: after the parent's packing it converts the request's items into
 * the holder's goods list and marks the operation as a card payment. The card expense strategy
 * extends this class and overwrites the code.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.converter.GoodsDataListConverter;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppPaymentRequest;

public class PackagingCardPaymentRequestStrategy extends PackagingRequestStrategy {

    public PackagingCardPaymentRequestStrategy(ExtAppBaseRequest request, ExternalApplicationHolder holder) {
        super(request, holder);
    }

    @Override
    public void packData() {
        super.packData();
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            // The request must be an ExtAppPaymentRequest and getItems() must be non-null, or this
            // throws before the operation code is set.
            ExtAppPaymentRequest extAppPaymentRequest = (ExtAppPaymentRequest) extAppBaseRequest;
            externalApplicationHolder.setList(
                    new GoodsDataListConverter().convert(extAppPaymentRequest.getItems().getItem()));
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CARD_PAYMENT.getCode());
        }
    }
}
