/*
 * Passes every external-application call straight through to the ServiceDispatcher given at
 * construction, keeping no state of its own and taking no lock. Transaction data come in through
 * saveTransactionData and are read back through the getters, while clearInternalData asks the
 * dispatcher to drop them; what each getter returns before any data are saved, or after clearing,
 * is decided by the dispatcher.
 */
package ru.fenvavo.mpos.library;

import java.util.List;

import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetDetailsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;

public class ExternalApplicationManagerImpl implements ExternalApplicationManager {

    /**
     * Set once in the constructor and never replaced; a null dispatcher would make every method
     * throw NullPointerException.
     */
    private ServiceDispatcher serviceDispatcher;

    public ExternalApplicationManagerImpl(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void clearInternalData() {
        serviceDispatcher.clearExternalApplicationInternalData();
    }

    @Override
    public boolean isCallExternalApplication() {
        return serviceDispatcher.isCallExternalApplication();
    }

    @Override
    public void saveTransactionData(String data, String typeOperation, String parameters, String hash) {
        // The JSON string goes to the dispatcher as its first argument, followed by the operation
        // type, parameters and hash in the same order.
        serviceDispatcher.saveTransactionData(data, typeOperation, parameters, hash);
    }

    @Override
    public Long getAmount() {
        return serviceDispatcher.getAmount();
    }

    @Override
    public ExtAppCardReaderContainer getCardReaderData() {
        // Forwards to the dispatcher method named getExternalApiCardReaderData, just as getEmail
        // below forwards to getEMail.
        return serviceDispatcher.getExternalApiCardReaderData();
    }

    @Override
    public List<GoodsData> getListOfGoodsData() {
        return serviceDispatcher.getListOfGoodsData();
    }

    @Override
    public TransactionNumber getNumberOfOperation() {
        return serviceDispatcher.getNumberOfOperation();
    }

    @Override
    public TypeOperationExtended getOperationType() {
        return serviceDispatcher.getOperationType();
    }

    @Override
    public String getJsonApplicationData() {
        return serviceDispatcher.getJsonApplicationData();
    }

    @Override
    public String getEmail() {
        return serviceDispatcher.getEMail();
    }

    @Override
    public String getCardNumber() {
        return serviceDispatcher.getCardNumber();
    }

    @Override
    public Long getRGid() {
        return serviceDispatcher.getRGid();
    }

    @Override
    public LimitTransactionList getLimitTransactionList() {
        return serviceDispatcher.getLimitTransactionList();
    }

    @Override
    public GetDetailsData getGetDetailsData() {
        return serviceDispatcher.getGetDetailsData();
    }
}
