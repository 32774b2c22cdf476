/*
 * Packs a request for the details of one operation: after the parent's packing it sets the
 * operation-details code and stores the request's operation day, transaction number and rgid as a
 * GetDetailsData in the holder.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetDetailsData;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppGetOperationDetailsRequest;

public class PackagingGetOperatonDetailsStrategy extends PackagingRequestStrategy {

    public PackagingGetOperatonDetailsStrategy(ExtAppBaseRequest extAppRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        if (extAppBaseRequest != null && externalApplicationHolder != null) {
            // The code is written before the cast, so a request of the wrong subtype leaves this
            // code set and then throws ClassCastException on the next line.
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.GET_OPERATION_DETAILS.getCode());
            ExtAppGetOperationDetailsRequest extAppOperationDetailsRequest = (ExtAppGetOperationDetailsRequest) extAppBaseRequest;
            // The argument order is operation day, transaction number, then rgid.
            externalApplicationHolder.setGetDetailsData(
                    new GetDetailsData(
                            extAppOperationDetailsRequest.getOpDay(),
                            extAppOperationDetailsRequest.getTransNum(),
                            extAppOperationDetailsRequest.getRgid()));
        }
    }

}
