/*
 * Base for the steps that run once a card reader is connected. Each subclass implements
 * performTransaction to report completion to the callback and then start its own operation through
 * the service dispatcher. Two shared helpers are available: one copies the connected reader's
 * details into the process data holder, and one records the reader used in the last-transaction
 * singleton. Subclasses call the helpers in their own order before dispatching.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.connected;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

public abstract class ConnectionCompletedAbstractStrategy {

    /**
     * The four fields are assigned in the constructor and read by subclasses. Each subclass casts
     * the callback handler to the handler type its operation needs.
     */
    protected M4BankMposClientInterface clientInterface;
    protected ProcessDataHolder processDataHolder;
    protected ServiceDispatcher serviceDispatcher;
    protected GetCardReaderForTransactionCallbackHandler callbackHandler;

    public ConnectionCompletedAbstractStrategy(M4BankMposClientInterface clientInterface,
                                               ProcessDataHolder processDataHolder,
                                               ServiceDispatcher serviceDispatcher,
                                               GetCardReaderForTransactionCallbackHandler callbackHandler) {
        this.clientInterface = clientInterface;
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.callbackHandler = callbackHandler;
    }

    public abstract void performTransaction(SavedLastTransactionData savedLastTransactionData,
                                            ReaderInfoConv readerInfoConv,
                                            boolean isLoginMode);

    /**
     * Copies serial number, KSN and firmware version from the reader info into the holder. If the
     * reader info is null, nothing is written and values already in the holder remain.
     */
    protected void appendInformationReaderInTransactionData(ReaderInfoConv readerInfoConv) {
        if (readerInfoConv != null) {
            processDataHolder.setCardReaderSerialNumber(readerInfoConv.getSerialNumber());
            processDataHolder.setCardReaderKeySerialNumber(readerInfoConv.getKsn());
            processDataHolder.setCardReaderFirmwareInformation(readerInfoConv.getReaderVersion());
        }
    }

    /**
     * Stores the selected reader and its type code in the last-transaction singleton. The holder
     * must already have a card reader to use that has a type, because the chained getters are
     * dereferenced without checks.
     */
    protected void saveLastTransactionInformation() {
        LastTransactionHolder.getInstance().setInformationReader(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(), processDataHolder.getSelectedCardReader());
    }

}
