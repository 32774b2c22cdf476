/*
 * Packs a cancel request into the shared holder: after the parent's packing it sets the cancel
 * operation code, the original transaction's number and operation day, the rgid and the card
 * number, and turns the amount into a one-item goods list.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppCancelRequest;

public class PackagingCancelRequestStrategy extends PackagingRequestStrategy {

    public PackagingCancelRequestStrategy(ExtAppBaseRequest extAppRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            // The cast requires the request to be an ExtAppCancelRequest; any other subtype throws
            // ClassCastException here.
            ExtAppCancelRequest extAppCancelRequest = (ExtAppCancelRequest) extAppBaseRequest;
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CANCEL.getCode());
            externalApplicationHolder.setTransactionNumber(
                    new TransactionNumber(extAppCancelRequest.getOrigTransNum(), extAppCancelRequest.getOrigOperDayNum()));
            externalApplicationHolder.setRgid(extAppCancelRequest.getRgid());
            externalApplicationHolder.setCardNumber(extAppCancelRequest.getCardNumber());
            // A single nameless line with quantity 1 and exponent 2, so its price carries the
            // whole amount; unlike the refund strategies, no accounting subject, method or tax
            // rate is set.
            GoodsData goodsData = new GoodsData.Builder()
                    .setOriginalPrice(Long.valueOf(extAppCancelRequest.getAmount()))
                    .setName("")
                    .setQuantity(1)
                    .setExponent(2)
                    .build();
            externalApplicationHolder.setList(Lists.newArrayList(goodsData));
        }
    }


}
