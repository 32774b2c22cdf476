/*
 * Picks the card reader a transaction should use from the readers on offer. selectDeviceType finds
 * the reader whose type matches the one stored by LastTransactionHolder and the one matching
 * CurrentReaderHolder. With exactly one reader it stores that reader in the ProcessDataHolder and
 * skips the current command. Otherwise it passes a list to the callback handler's
 * onDeviceToUseSelectionRequested. Subclasses change only the several-readers case, by overriding
 * multiDeviceTypeStrategy.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.type;

import java.util.List;

import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

public abstract class DeviceTypeSelectionAbstractStrategy {

    protected M4BankMposClientInterface clientInterface;

    protected ProcessDataHolder processDataHolder;

    protected ServiceDispatcher serviceDispatcher;

    protected GetCardReaderForTransactionCallbackHandler callbackHandler;

    public DeviceTypeSelectionAbstractStrategy(M4BankMposClientInterface clientInterface,
                                               ProcessDataHolder processDataHolder,
                                               ServiceDispatcher serviceDispatcher,
                                               GetCardReaderForTransactionCallbackHandler callbackHandler) {
        this.clientInterface = clientInterface;
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.callbackHandler = callbackHandler;
    }

    /**
     * Final, so every subclass does the lookups and the size test the same way. Both lookups run
     * before the branch, though the single-reader path ignores them. An empty list also takes the
     * multi-reader path.
     */
    public final void selectDeviceType(List<Reader> possibleReaders) {
        Reader lastUsedReader = searchLastUsedReaderType(possibleReaders,
                LastTransactionHolder.getInstance().getTypeReader());
        Reader selectedByUserReader = searchLastUsedReaderType(possibleReaders, CurrentReaderHolder.getInstance().getCardReaderType());

        if (possibleReaders.size() == 1) {
            singleDeviceTypeStrategy(possibleReaders);
        } else {
            multiDeviceTypeStrategy(possibleReaders, lastUsedReader, selectedByUserReader);
        }
    }

    /**
     * Called only with a one-element list. It also writes the reader's type code back to
     * CurrentReaderHolder, so later lookups in selectDeviceType match this type.
     */
    protected void singleDeviceTypeStrategy(List<Reader> possibleReaders) {
        Reader cardReader = possibleReaders.get(0);

        processDataHolder.setCardReaderToUse(cardReader);
        CurrentReaderHolder.getInstance().setCardReaderType(cardReader.getCardReaderType().getCode());
        clientInterface.skipCommand();
    }

    /**
     * If the type kept in CurrentReaderHolder is among the offered readers, only that reader is
     * put forward; otherwise every offered reader is. lastUsedReader is not read here.
     */
    protected void multiDeviceTypeStrategy(List<Reader> possibleReaders, Reader lastUsedReader, Reader selectedByUserReader) {
        List<Reader> readerToUseList = selectedByUserReader != null
                ? Lists.newArrayList(selectedByUserReader)
                : possibleReaders;

        requestTypeSelection(possibleReaders, readerToUseList);
    }

    /**
     * Returns the first reader whose type code equals the given code. It returns null when none
     * matches, which includes a null code.
     */
    protected Reader searchLastUsedReaderType(List<Reader> cardReaderList, String lastUsedCardReaderType) {
        return StreamSupport.stream(cardReaderList)
                .filter(cardReader -> cardReader.getCardReaderType().getCode().equals(lastUsedCardReaderType))
                .findFirst()
                .orElseGet(() -> null);
    }

    /**
     * Stores the full offered list as the registered readers, even when the callback gets a
     * narrower list.
     */
    protected final void requestTypeSelection(List<Reader> possibleReaders, List<Reader> readersToRequest) {
        processDataHolder.setRegisteredCardReaders(possibleReaders);
        callbackHandler.onDeviceToUseSelectionRequested(readersToRequest);
    }

}
