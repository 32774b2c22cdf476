/*
 * Strategy for reversing the last transaction. With several readers it prefers the reader whose
 * type matches the one LastTransactionHolder recorded, and falls back to the common rule when none
 * does.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.type;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

public class DeviceTypeSelectionReversalLastStrategy extends DeviceTypeSelectionAbstractStrategy {

    public DeviceTypeSelectionReversalLastStrategy(M4BankMposClientInterface clientInterface, ProcessDataHolder processDataHolder,
                                                   ServiceDispatcher serviceDispatcher,
                                                   GetCardReaderForTransactionCallbackHandler callbackHandler) {
        super(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }

    /**
     * When the last transaction's reader type is offered, only that reader is put forward and the
     * CurrentReaderHolder match is ignored. Otherwise the base rule applies, with null passed
     * because no last reader was found.
     */
    @Override
    protected void multiDeviceTypeStrategy(List<Reader> possibleReaders, Reader lastUsedReader, Reader selectedByUserReader) {
        if (lastUsedReader != null) {
            requestTypeSelection(possibleReaders, Lists.newArrayList(lastUsedReader));
        } else {
            super.multiDeviceTypeStrategy(possibleReaders, null, selectedByUserReader);
        }
    }
}
