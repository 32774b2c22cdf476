/*
 * Packs a request to reverse the last operation: after the parent's packing it sets the reversal
 * code and, when the request carries reader data, copies the card reader type and number into the
 * holder.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReversalLastOperationRequest;

public class PackagingLastReversalRequestStrategy extends PackagingRequestStrategy {

    public PackagingLastReversalRequestStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        if (this.extAppBaseRequest != null && externalApplicationHolder != null) {
            // Requires an ExtAppReversalLastOperationRequest; otherwise the cast fails before any
            // code is set.
            ExtAppReversalLastOperationRequest lastReversalRequest = (ExtAppReversalLastOperationRequest) extAppBaseRequest;
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.REVERSAL.getCode());
            // Reader data is optional; without it the holder's reader fields are left as they
            // were.
            if (lastReversalRequest.getReaderData() != null) {
                externalApplicationHolder.setCardReaderType(lastReversalRequest.getReaderData().getReaderType());
                externalApplicationHolder.setCardReaderNumer(lastReversalRequest.getReaderData().getReaderNumber());
            }
        }
    }


}
