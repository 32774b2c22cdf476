/*
 * Packs a request for the list of reconciliations: after the parent's packing it stores a
 * LimitTransactionList built from the request's limit and offset and sets the reconciliation-list
 * code.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppReconciliationHostListRequest;

public class PackagingReconciliationHostListStrategy extends PackagingRequestStrategy {

    public PackagingReconciliationHostListStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        if (this.extAppBaseRequest != null && externalApplicationHolder != null) {
            // Requires an ExtAppReconciliationHostListRequest; another subtype throws
            // ClassCastException before the holder changes.
            ExtAppReconciliationHostListRequest transactionListRequest = (ExtAppReconciliationHostListRequest) extAppBaseRequest;
            // Only limit and offset come from the request; the four amount and date bounds that
            // the transaction list strategy fills are passed as empty strings here.
            externalApplicationHolder.setLimitTransactionList(
                    new LimitTransactionList(
                            transactionListRequest.getLimit(),
                            transactionListRequest.getOffset(),
                            "",
                            "",
                            "",
                            ""));
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.GET_RECONCILIATION_LIST.getCode());
        }
    }

}
