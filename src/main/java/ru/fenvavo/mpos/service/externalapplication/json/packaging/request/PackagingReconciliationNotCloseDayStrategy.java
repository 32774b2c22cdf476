/*
 * Packs a reconciliation request that does not close the day: after the parent's packing it sets
 * that operation code and copies the reader type and number when reader data is present. It
 * follows the same steps as the plain reconciliation and last reversal strategies, differing only
 * in the code.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReconciliationNotCloseDayRequest;

public class PackagingReconciliationNotCloseDayStrategy extends PackagingRequestStrategy {

    public PackagingReconciliationNotCloseDayStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        if (this.extAppBaseRequest != null && externalApplicationHolder != null) {
            // The cast requires an ExtAppReconciliationNotCloseDayRequest.
            ExtAppReconciliationNotCloseDayRequest reconciliationRequest = (ExtAppReconciliationNotCloseDayRequest) extAppBaseRequest;
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.RECONCILIATION_NOT_CLOSE_DAY.getCode());
            // Missing reader data is allowed and leaves the holder's reader fields untouched.
            if (reconciliationRequest.getReaderData() != null) {
                externalApplicationHolder.setCardReaderType(reconciliationRequest.getReaderData().getReaderType());
                externalApplicationHolder.setCardReaderNumer(reconciliationRequest.getReaderData().getReaderNumber());
            }
        }
    }


}
