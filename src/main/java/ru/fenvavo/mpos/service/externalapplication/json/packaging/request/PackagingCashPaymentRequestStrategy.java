/*
 * Packs a cash payment request: after the parent's packing it converts the request's item list
 * into the holder's goods list and sets the cash payment code. Apart from that code it mirrors the
 * card payment strategy, and the cash expense strategy extends it.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.converter.GoodsDataListConverter;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppPaymentRequest;

public class PackagingCashPaymentRequestStrategy extends PackagingRequestStrategy {

    public PackagingCashPaymentRequestStrategy(
            ExtAppBaseRequest extAppBaseRequest,
            ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            // The request must be an ExtAppPaymentRequest with non-null items; otherwise this
            // throws and no code is set.
            ExtAppPaymentRequest cardExpenseRequest = (ExtAppPaymentRequest) extAppBaseRequest;
            externalApplicationHolder.setList(
                    new GoodsDataListConverter().convert(cardExpenseRequest.getItems().getItem()));
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CASH_PAYMENT.getCode());
        }
    }

}
