/*
 * Packs a close-day request, which carries no data beyond the base request: after the parent's
 * packing it only sets the close-day operation code, and only when both the request and the holder
 * are present; if either is null, this class writes nothing.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;

public class PackagingCloseDayStrategy extends PackagingRequestStrategy {

     public PackagingCloseDayStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
         if (extAppBaseRequest != null && externalApplicationHolder != null) {
             externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CLOSE_DAY.getCode());
         }
     }



}
