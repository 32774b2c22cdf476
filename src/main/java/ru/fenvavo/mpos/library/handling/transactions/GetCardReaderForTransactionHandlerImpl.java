/*
 * Decides how a transaction continues once the service reports which card reader it can use. A
 * result that reaches an expired handler is dropped, with no callback. On success, it checks in a
 * fixed order. Registered readers go to a device-type selection strategy. Connected devices go to
 * a concrete device selection strategy. If there is neither and no reader, the callback is told
 * nothing is bound and the client cancels. Otherwise the given reader is stored in
 * ProcessDataHolder, its configuration and last-transaction data are loaded, and a
 * connection-completed strategy performs the transaction. Any other result type goes to
 * CardReaderDisconnectingHandler.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.connect.concrete.factory.ConcreteDeviceSelectionFactory;
import ru.fenvavo.mpos.library.handling.transactions.connect.connected.ConnectionCompletedStrategyFactory;
import ru.fenvavo.mpos.library.handling.transactions.connect.type.DeviceTypeSelectionStrategyFactory;
import ru.fenvavo.mpos.library.internal.CardReaderDisconnectingHandler;
import ru.fenvavo.mpos.library.internal.CardReaderDisconnectingHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

public class GetCardReaderForTransactionHandlerImpl implements GetCardReaderForTransactionHandler {

    /**
     * Taken once when the handler is created and never replaced. If OperationIdHolder later no
     * longer holds this id, every result this handler receives is ignored.
     */
    private final OperationId operationId = OperationIdHolder.getInstance().getOperationIdList().getAnyId();
    private final GetCardReaderForTransactionCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;
    private final CardReaderDisconnectingHandler cardReaderDisconnectingHandler;

    public GetCardReaderForTransactionHandlerImpl(final GetCardReaderForTransactionCallbackHandler callbackHandler,
                                                  final ServiceDispatcher serviceDispatcher,
                                                  final ProcessDataHolder processDataHolder,
                                                  final M4BankMposClientInterface m4BankMposClientInterface
                                                 ) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        // Built from the dispatcher's dynamic data holder, so the error path works on the same
        // session data that isReaderLogin reads.
        this.cardReaderDisconnectingHandler = new CardReaderDisconnectingHandlerImpl(serviceDispatcher.getDynamicDataHolder());
    }

    @Override
    public void handle(final GetCardReaderForTransactionResult result) {
        // The expiry check runs before the result is read. A late result for an operation whose id
        // has been removed therefore causes neither a callback nor a cancel.
        if(isHandlerExpired(operationId)) {
            return;
        }
        if(result.getResultType() == ResultType.SUCCESSFUL) {
            successfulStrategy(result, m4BankMposClientInterface, callbackHandler, processDataHolder, serviceDispatcher);
        } else {
            errorStrategy(result, m4BankMposClientInterface, callbackHandler);
        }
    }

    /**
     * Expired means the id captured at construction is absent from the shared holder.
     */
    private boolean isHandlerExpired(final OperationId operationId) {
        return !OperationIdHolder.getInstance().hasId(operationId);
    }

    private void successfulStrategy(final GetCardReaderForTransactionResult result,
                                    final M4BankMposClientInterface mbmci,
                                    final GetCardReaderForTransactionCallbackHandler handler,
                                    final ProcessDataHolder holder,
                                    final ServiceDispatcher dispatcher) {
        // Only the first matching branch runs. If both registered readers and connected devices
        // are non-empty, the connected devices are ignored. The single card reader is used only
        // when both lists are empty.
        if(!result.getRegisteredCardReaders().isEmpty()) {
            DeviceTypeSelectionStrategyFactory.create(holder.getTransactionType(), mbmci,
                    holder, dispatcher, handler).selectDeviceType(result.getRegisteredCardReaders());
        } else if(!result.getConnectedDevices().isEmpty()) {
            // isReaderLogin picks which factory builds the selection strategy. The strategy is
            // then chosen by the transaction type from the holder.
            ConcreteDeviceSelectionFactory.createFactory(isReaderLogin()).create(holder.getTransactionType(), mbmci,
                    holder, dispatcher, handler).selectDevice(result.getConnectedDevices());
        } else if (result.getCardReader() == null) {
            // The callback is notified before the client is cancelled. This branch runs only when
            // both lists are empty and no reader was returned.
            handler.onNoBoundedDevicesFound();
            mbmci.cancel();
        } else {
            cardReaderConnectedStrategy(result, mbmci, holder, handler, dispatcher);
        }
    }

    /**
     * True when the session data already holds a card reader type. That decides the factory
     * variant used for connected devices.
     */
    private boolean isReaderLogin() {
        return serviceDispatcher.getDynamicDataHolder().getSessionDataHolder().getCardReaderType() != null;
    }

    private void cardReaderConnectedStrategy(final GetCardReaderForTransactionResult result,
                                             final M4BankMposClientInterface mbmci,
                                             final ProcessDataHolder holder,
                                             final GetCardReaderForTransactionCallbackHandler handler,
                                             final ServiceDispatcher dispatcher) {
        // The device is stored first, because the following lines take the reader type code from
        // the holder through getCardReaderToUse().
        holder.setDeviceToUse(result.getCardReader());
        // Configuration and reader information are loaded only when the reader reports its info,
        // since the serial number and version come from it. Without info, this step is skipped and
        // the flow goes straight to the last-transaction data.
        if(result.getCardReader().getReaderInfo() != null) {
            ConfigurationHolder.getInstance().loadConfigurationAndReaderTypeDb(holder.getCardReaderToUse().getCardReaderType().getCode(), result.getCardReader().getReaderInfo().getSerialNumber());
            ConfigurationHolder.getInstance().setReaderInformation(holder.getCardReaderToUse().getCardReaderType().getCode(), result.getCardReader().getReaderInfo().getSerialNumber(), result.getCardReader().getReaderInfo().getReaderVersion());
        }
        // The last-transaction database has to be loaded for this reader type and selected reader
        // before getLastTransaction is read on the next line.
        LastTransactionHolder.getInstance().loadLastTransactionDataBase(holder.getCardReaderToUse().getCardReaderType().getCode(), holder.getSelectedCardReader());
        SavedLastTransactionData lastTransaction = LastTransactionHolder.getInstance().getLastTransaction();

        // The strategy is chosen by transaction type. Note that the reader info passed here is the
        // result's own getReaderInfo(), not the card reader's, together with whether the reader is
        // a host reader.
        ConnectionCompletedStrategyFactory.create(holder.getTransactionType(), mbmci, holder, dispatcher, handler)
                .performTransaction(lastTransaction, result.getReaderInfo(), result.getCardReader().isHostReader());
    }

    /**
     * All non-successful results are delegated unchanged, together with the client and the
     * callback.
     */
    private void errorStrategy(final GetCardReaderForTransactionResult result, final M4BankMposClientInterface mbmci,
            final GetCardReaderForTransactionCallbackHandler handler) {
        cardReaderDisconnectingHandler.handle(result, mbmci, handler);
    }
}
