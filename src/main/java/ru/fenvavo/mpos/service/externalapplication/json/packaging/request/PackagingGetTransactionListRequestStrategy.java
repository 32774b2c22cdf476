/*
 * Packs a transaction list request: after the parent's packing it copies the paging and filter
 * values into a LimitTransactionList on the holder and sets the operation-list code. The
 * reconciliation host list strategy builds the same object with only paging filled in.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppGetOperationListRequest;

public class PackagingGetTransactionListRequestStrategy extends PackagingRequestStrategy {

    public PackagingGetTransactionListRequestStrategy(ExtAppBaseRequest extAppBaseRequest, ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        if (this.extAppBaseRequest != null && externalApplicationHolder != null) {
            // Requires an ExtAppGetOperationListRequest, or ClassCastException is thrown.
            ExtAppGetOperationListRequest transactionListRequest = (ExtAppGetOperationListRequest) extAppBaseRequest;
            // The arguments go in the order limit, offset, minimum and maximum amount, then
            // minimum and maximum date; they are passed through without checks here.
            externalApplicationHolder.setLimitTransactionList(
                    new LimitTransactionList(
                            transactionListRequest.getLimit(),
                            transactionListRequest.getOffset(),
                            transactionListRequest.getAmountMin(),
                            transactionListRequest.getAmountMax(),
                            transactionListRequest.getDateMin(),
                            transactionListRequest.getDateMax()));
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.GET_OPERATION_LIST.getCode());
        }
    }

}
