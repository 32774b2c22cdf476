/*
 * Base for managers that choose a card reader during a queued flow. Both methods start a new
 * operation id, record the reader in processDataHolder and the CurrentReaderHolder singleton, and
 * then, under the lock, run the next queued command with the given handler. They do this only if
 * the stored callback handler has a type that accepts a reader step, and otherwise call
 * onWrongApiCalled.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.handling.Handler;

public abstract class CardReaderAbstractManager extends AbstractManager {

    public CardReaderAbstractManager(M4BankMposClientInterfaceImpl m4BankMposClientInterface,
                              Invoker invoker,
                              ServiceDispatcher serviceDispatcher,
                              CommandQueue commandQueue,
                              ProcessDataHolder processHolder) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processHolder);
    }

    /**
     * reader and its card reader type must not be null. The reader data is recorded before the
     * type check, so it stays even when the call is rejected. Only
     * GetCardReaderForTransactionCallbackHandler is accepted here.
     */
    protected void setCardReaderToUse(Reader reader, Handler handler) {
        commonInit();
        processDataHolder.setCardReaderToUse(reader);
        CurrentReaderHolder.getInstance().setCardReaderType(reader.getCardReaderType().getCode());
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof GetCardReaderForTransactionCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Accepts both the transaction and the card reader information callback types. A transaction
     * callback first receives onConnectingProcessStarted with the id, before the next command
     * runs.
     */
    protected void selectCardReader(String cardReaderId, Handler handler) {
        commonInit();
        processDataHolder.setSelectedCardReader(cardReaderId);
        CurrentReaderHolder.getInstance().setReaderId(cardReaderId);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof GetCardReaderForTransactionCallbackHandler) {
                ((GetCardReaderForTransactionCallbackHandler) getCallbackHandler()).onConnectingProcessStarted(cardReaderId);
            }
            if (getCallbackHandler() instanceof GetCardReaderForTransactionCallbackHandler || (getCallbackHandler() instanceof GetCardReaderInformationCallbackHandler)) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }
}
