/*
 * Turns a GetCardReaderForTransactionResult into the next step of the process. The handle method
 * first drops results whose operation id is no longer registered. A successful result then goes to
 * one strategy, in this order: choosing among registered readers, connecting to a connected
 * device, reporting that no device is bound, or completing with the connected reader. A failed
 * result goes to the anonymous disconnect handler. The strategies share state in processDataHolder
 * and in the CurrentReaderHolder and ConfigurationHolder singletons. They steer the command queue
 * through m4BankMposClientInterface with skipCommand, revertStep, cancel or executeNext.
 */
package ru.fenvavo.mpos.library.handling;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.command.impl.SelectCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SetDeviceToUseCommand;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.CardReaderDisconnectingHandler;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

import timber.log.Timber;

public class GetCardReaderHandlerImpl implements GetCardReaderForTransactionHandler {

    /**
     * Captured once, when the handler is built. Results that arrive after this id has left
     * OperationIdHolder are ignored.
     */
    private final OperationId operationId = OperationIdHolder.getInstance().getOperationIdList().getAnyId();

    private final GetCardReaderForTransactionCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    /**
     * Handles only two exact description strings. Any other unsuccessful description matches
     * neither branch and produces no callback at all.
     */
    private final CardReaderDisconnectingHandler cardReaderDisconnectingHandler = new CardReaderDisconnectingHandler() {

        @Override
        public void handle(GetCardReaderForTransactionResult result,
                           M4BankMposClientInterface m4BankMposClientInterface,
                           GetCardReaderForTransactionCallbackHandler callbackHandler) {
            // The literal is the receiver, so a null description simply matches neither string and
            // throws nothing.
            if ("disconnected".equals(result.getDescription())) {
                onCardReaderDisconnected(m4BankMposClientInterface, callbackHandler);
            } else if ("unable to connect".equals(result.getDescription())) {
                onCardReaderUnableToConnect(m4BankMposClientInterface, callbackHandler);
            }
        }

        @Override
        public void sendDisconnectStatusError(TransactionTypeConv statusConv) {

        }
    };

    public GetCardReaderHandlerImpl(GetCardReaderForTransactionCallbackHandler callbackHandler,
                                    ServiceDispatcher serviceDispatcher,
                                    ProcessDataHolder processDataHolder,
                                    M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    /**
     * A repeat is offered only if the last executed command was SelectCardReaderCommand or
     * SetDeviceToUseCommand. In that case the step is reverted first, so repeating runs that
     * command again. Otherwise the callback gets false and the queue is left as is.
     */
    private void onCardReaderDisconnected(M4BankMposClientInterface m4BankMposClientInterface,
                                          GetCardReaderForTransactionCallbackHandler callbackHandler) {
        boolean isNeedForRepeat = false;
        CommandQueue commandQueue = m4BankMposClientInterface.getCommandQueue();
        if (commandQueue.getLastExecutedCommand().getCommand() instanceof SelectCardReaderCommand
                || commandQueue.getLastExecutedCommand().getCommand() instanceof SetDeviceToUseCommand) {
            isNeedForRepeat = true;
            m4BankMposClientInterface.revertStep();
        }
        callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(isNeedForRepeat, "disconnected");
    }

    /**
     * Unlike a disconnect, this case always reverts the step and always reports that a repeat is
     * possible.
     */
    private void onCardReaderUnableToConnect(M4BankMposClientInterface m4BankMposClientInterface,
                                             GetCardReaderForTransactionCallbackHandler callbackHandler) {
        m4BankMposClientInterface.revertStep();
        callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(true, "unable to connect");
    }

    /**
     * With exactly one registered reader, that reader is used directly: its type code is
     * remembered as the current type and the selection command is skipped. With more readers, the
     * first one whose type code matches the last used type is offered alone. For example, readers
     * of types x and y with current type y offer only the y reader. If nothing matches, the whole
     * list is offered. The lookup runs even in the single-reader case, where its result is unused.
     */
    protected void notEmptyRegisteredListStrategy(GetCardReaderForTransactionResult result) {
        Reader reader = searchLastUsedReaderType(result.getRegisteredCardReaders(),
                CurrentReaderHolder.getInstance().getCardReaderType());
        if (result.getRegisteredCardReaders().size() == 1) {
            Reader currentReader = result.getRegisteredCardReaders().get(0);
            processDataHolder.setCardReaderToUse(currentReader);
            CurrentReaderHolder.getInstance().setCardReaderType(currentReader.getCardReaderType().getCode());
            m4BankMposClientInterface.skipCommand();
        } else if (reader != null) {
            processDataHolder.setRegisteredCardReaders(result.getRegisteredCardReaders());
            callbackHandler.onDeviceToUseSelectionRequested(Lists.newArrayList(reader));
        } else {
            processDataHolder.setRegisteredCardReaders(result.getRegisteredCardReaders());
            callbackHandler.onDeviceToUseSelectionRequested(result.getRegisteredCardReaders());
        }
    }

    /**
     * With one connected device, the callback hears that connecting has started before
     * selectCardReader is dispatched. The device is stored as selected and the selection command
     * is skipped. With several devices and a reader id stored in CurrentReaderHolder, that id is
     * used as is, and the connected list is not consulted in that branch. With no stored id, the
     * user is asked to choose among the connected devices.
     */
    protected void notEmptyConnectedListStrategy(GetCardReaderForTransactionResult result) {
        if (result.getConnectedDevices().size() == 1) {
            Timber.d("///notEmptyConnectedListStrategy " + result.getConnectedDevices().get(0));
            callbackHandler.onConnectingProcessStarted(result.getConnectedDevices().get(0));
            processDataHolder.setSelectedCardReader(result.getConnectedDevices().get(0));
            serviceDispatcher.selectCardReader(new SelectCardReaderDto(result.getConnectedDevices().get(0),
                    processDataHolder.getDeviceToUse()));
            m4BankMposClientInterface.skipCommand();
        } else if (CurrentReaderHolder.getInstance().getReaderId() != null) {
            callbackHandler.onConnectingProcessStarted(CurrentReaderHolder.getInstance().getReaderId());
            processDataHolder.setSelectedCardReader(CurrentReaderHolder.getInstance().getReaderId());
            serviceDispatcher.selectCardReader(new SelectCardReaderDto(CurrentReaderHolder.getInstance().getReaderId(),
                    processDataHolder.getDeviceToUse()));
            m4BankMposClientInterface.skipCommand();
        } else {
            callbackHandler.onDeviceToConnectSelectionRequested(result.getConnectedDevices());
        }
    }

    /**
     * Reached when both lists are empty and the result has no card reader. The result itself is
     * not read, and the whole process is cancelled after the callback.
     */
    protected void noBoundedStrategy(GetCardReaderForTransactionResult result) {
        callbackHandler.onNoBoundedDevicesFound();
        m4BankMposClientInterface.cancel();
    }

    /**
     * Requires processDataHolder to already hold a card reader to use, because its type code is
     * read here. The single-reader branch of notEmptyRegisteredListStrategy stores one. The serial
     * number and version come from the card reader's own reader info. executeNext runs last, so
     * the next command sees the stored device, configuration and reader data.
     */
    protected void completedStrategy(GetCardReaderForTransactionResult result) {
        processDataHolder.setDeviceToUse(result.getCardReader());
        ConfigurationHolder.getInstance().loadConfigurationAndReaderTypeDb(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(),
                result.getCardReader().getReaderInfo().getSerialNumber());
        ConfigurationHolder.getInstance().setReaderInformation(processDataHolder.getCardReaderToUse().getCardReaderType().getCode(),
                result.getCardReader().getReaderInfo().getSerialNumber(),
                result.getCardReader().getReaderInfo().getReaderVersion());
        appendInformationReaderInTransactionData(result);
        callbackHandler.onCardReaderForTransactionGettingCompleted();
        m4BankMposClientInterface.executeNext();
    }

    /**
     * For a successful result the lists are checked in a fixed order, and both must be non-null
     * because isEmpty is called on them. So a non-empty registered list wins over connected
     * devices, and a card reader counts only when both lists are empty.
     */
    @Override
    public void handle(GetCardReaderForTransactionResult result) {
        //результат игнорируется, если идентификатор операции уже не зарегистрирован
        if (!OperationIdHolder.getInstance().hasId(operationId)) {
            return;
        }
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            if (!result.getRegisteredCardReaders().isEmpty()) {
                notEmptyRegisteredListStrategy(result);
            } else if (!result.getConnectedDevices().isEmpty()) {
                notEmptyConnectedListStrategy(result);
            } else if (result.getCardReader() == null) {
                noBoundedStrategy(result);
            } else {
                completedStrategy(result);
            }
        } else {
            cardReaderDisconnectingHandler.handle(result, m4BankMposClientInterface, callbackHandler);
        }
    }

    /**
     * Copies the serial number, the KSN and the firmware version into processDataHolder. When the
     * reader info is null nothing is copied, and any values stored earlier stay in place.
     */
    private void appendInformationReaderInTransactionData(GetCardReaderForTransactionResult result) {
        if (result.getReaderInfo() != null) {
            processDataHolder.setCardReaderSerialNumber(result.getReaderInfo().getSerialNumber());
            processDataHolder.setCardReaderKeySerialNumber(result.getReaderInfo().getKsn());
            processDataHolder.setCardReaderFirmwareInformation(result.getReaderInfo().getReaderVersion());
        }
    }

    /**
     * Linear scan that returns the first reader whose type code equals the given type. It returns
     * null for an empty list or when nothing matches, and a null type never matches.
     */
    private Reader searchLastUsedReaderType(List<Reader> reader, String currentReaderType) {
        for (Reader currentReader : reader) {
            if (currentReader.getCardReaderType().getCode().equals(currentReaderType)) {
                return currentReader;
            }
        }
        return null;
    }
}
