/*
 * Implements card reader configuration by building an ordered chain of commands, each carrying its
 * own result handler. Each operation adds that chain to the shared CommandQueue and runs the head
 * of the queue through executeCommand with an operation-specific start handler. Progress data such
 * as the reader code and PIN lives in the shared ProcessDataHolder, which every command receives.
 * sendCardReaderCodeAndPin and setCardReaderToUse do not start a flow. They act only when
 * getCallbackHandler() returns the handler type they expect, and otherwise report
 * onWrongApiCalled. forgetReaderFromMemory bypasses the queue entirely.
 */
package ru.fenvavo.mpos.library;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ForgetReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetSerialNumberCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.handling.GetCardReaderInformationHandlerImpl;
import ru.fenvavo.mpos.library.handling.SendCardReaderDataHandlerImpl;
import ru.fenvavo.mpos.library.handling.cardreader.AddAdditionalCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.CompleteCardReaderOperationHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.CompleteCardReaderSNHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.ScanBarCodeHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.StartGetSNHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.StartLoadingTerminalKeysHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.StartScanningBarCodeHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.keys.LoadTerminalKeysHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.keys.SendLoadTerminalKeysRequestHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.utils.ArrayUtils;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

public class CardReaderConfigurationManagerImpl extends CardReaderAbstractManager implements CardReaderConfigurationManager {

    public CardReaderConfigurationManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface,
                                              Invoker invoker,
                                              ServiceDispatcher serviceDispatcher,
                                              CommandQueue commandQueue,
                                              ProcessDataHolder processDataHolder) {
        super(
                m4BankMposClientInterface,
                invoker,
                serviceDispatcher,
                commandQueue,
                processDataHolder
        );
    }

    @Override
    public void addAdditionalCardReader(AddAdditionalCardReaderCallbackHandler callbackHandler) {
        // Locking on the shared client object keeps this enqueue-and-start sequence from
        // interleaving with other calls that lock the same object.
        synchronized (m4BankMposClientInterface) {
            // Unauthorized callers get notAuthorized, and nothing is added to the queue.
            if (serviceDispatcher.isAuthorized()) {
                // Order matters: the add command, then primary data, then reader selection, whose
                // handler reports through the caller's callback handler.
                commandQueue.addCommands(Commands.addAdditionalCardReaderCommand(serviceDispatcher),
                        Commands.sendPrimaryDataInAddAdditionalCardReaderCommand(serviceDispatcher, processDataHolder),
                        Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, new GetCardReaderInformationHandlerImpl(serviceDispatcher,
                                callbackHandler, processDataHolder, m4BankMposClientInterface)
                        ));
                // Starts the chain by running the next queued command with
                // AddAdditionalCardReaderHandlerImpl. The selection step keeps its own handler,
                // built above.
                executeCommand(commandQueue.getNextCommand(), callbackHandler, new AddAdditionalCardReaderHandlerImpl(callbackHandler, processDataHolder));
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void sendCardReaderCodeAndPin(String cardReaderCode, String cardReaderPin) {
        // The code and PIN are stored before any checks, so they stay in processDataHolder even
        // when the call is rejected below.
        processDataHolder.setCardReaderCode(cardReaderCode);
        processDataHolder.setCardReaderPin(cardReaderPin);
        synchronized (m4BankMposClientInterface) {
            // Only a SendCardReaderDataCallbackHandler can take these values. The next queued
            // command then runs with a handler wrapping it.
            if (getCallbackHandler() instanceof SendCardReaderDataCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new SendCardReaderDataHandlerImpl(serviceDispatcher,
                        ((SendCardReaderDataCallbackHandler) getCallbackHandler()), processDataHolder, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void selectCardReader(String readerName) {
        // Reuses the handler of the last executed command, so the chosen reader's result flows
        // back into whichever operation asked for the selection.
        super.selectCardReader(readerName, commandQueue.getLastExecutedCommand().getHandler());
    }

    @Override
    public List<Reader> getInformationAboutCardReaders() {
        synchronized (m4BankMposClientInterface) {
            // Returns the dispatcher's list as is, read under the same lock used for queue
            // changes.
            return serviceDispatcher.getInformationAboutCardReaders();
        }
    }

    @Override
    public void getCardReaderSerialNumber(GetSerialNumberCallbackHandler callbackHandler) {
        commonInit();
        // Four steps in order: start, set the device to use, select the reader
        // (GetCardReaderHandlerImpl reports to the caller), then complete with
        // CompleteCardReaderSNHandlerImpl. Only the first is executed here.
        commandQueue.addCommands(Commands.startGetSNCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder,
                        new GetCardReaderHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.completeCardReaderOperationCommand(serviceDispatcher, processDataHolder,
                        new CompleteCardReaderSNHandlerImpl(callbackHandler, processDataHolder)));
        // StartGetSNHandlerImpl handles the result of the start command taken from the queue just
        // above.
        executeCommand(commandQueue.getNextCommand(), callbackHandler,
                new StartGetSNHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    @Override
    public void loadTerminalKeys(LoadTerminalKeysCallbackHandler loadTerminalKeysCallbackHandler, Set<TerminalKeyType> terminalKeyTypes) {
        commonInit();
        // A null or empty key set is refused before anything is queued, so no reader is contacted.
        if (terminalKeyTypes == null || terminalKeyTypes.isEmpty()) {
            loadTerminalKeysCallbackHandler.onWrongApiCalled();
        } else {
            // The list is copied into an array for addCommands, with the zero-length array serving
            // only as the element type. For keys {Tak} the chain is start, set device, select
            // reader, send request for Tak, load Tak and complete: six commands.
            commandQueue.addCommands(ArrayUtils.listToArray(formLoadTerminalKeysCommandList(loadTerminalKeysCallbackHandler, terminalKeyTypes),
                    new CommandExtended[0]));
            executeCommand(commandQueue.getNextCommand(), loadTerminalKeysCallbackHandler,
                    new StartLoadingTerminalKeysHandlerImpl(loadTerminalKeysCallbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
        }
    }

    @Override
    public void scanBarCode(ScanBarCodeCallbackHandler scanBarCodeCallbackHandler, ScanBarCodeScreenDataInput inputParams) {
        commonInit();
        // Same setup steps as the serial number chain, but ending in scanBarCodeCommand. That
        // command carries inputParams and reports through ScanBarCodeHandlerImpl.
        commandQueue.addCommands(Commands.startBarCodeCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder,
                        new GetCardReaderHandlerImpl(scanBarCodeCallbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                Commands.scanBarCodeCommand(serviceDispatcher, processDataHolder, new ScanBarCodeHandlerImpl(scanBarCodeCallbackHandler, m4BankMposClientInterface), inputParams));
        executeCommand(commandQueue.getNextCommand(), scanBarCodeCallbackHandler,
                new StartScanningBarCodeHandlerImpl(scanBarCodeCallbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    /**
     * Builds three setup commands, then two commands per requested key that appears in the pair
     * table, then one completion command. Only Tak, Tmp and Tpk can produce commands, and any
     * other requested type is skipped. For {Tmp, Tpk} this gives 3 + 2 + 2 + 1 = 8 commands.
     */
    private List<CommandExtended> formLoadTerminalKeysCommandList(LoadTerminalKeysCallbackHandler loadTerminalKeysCallbackHandler, Set<TerminalKeyType> terminalKeyTypes) {
        List<CommandExtended> commands = new ArrayList<>();
        // Groups keys into pairs whose members are loaded in a fixed order. Tak stands alone with
        // a null first slot, and Tmp always precedes Tpk.
        Set<Pair<TerminalKeyType, TerminalKeyType>> allKeysPairSet = new HashSet<Pair<TerminalKeyType, TerminalKeyType>>() {{
            add(new Pair<TerminalKeyType, TerminalKeyType>(null, TerminalKeyType.Tak));
            add(new Pair<TerminalKeyType, TerminalKeyType>(TerminalKeyType.Tmp, TerminalKeyType.Tpk));
        }
        };
        commands.add(Commands.startLoadingTerminalKeysCommand(processDataHolder));
        commands.add(Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder));
        commands.add(Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder,
                new GetCardReaderHandlerImpl(loadTerminalKeysCallbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface)));
        // The pairs come from a HashSet, so whether the Tak commands land before or after the
        // Tmp/Tpk commands follows hash order, not insertion order.
        for (Pair<TerminalKeyType, TerminalKeyType> keysPair : allKeysPairSet) {
            commands.addAll(formLoadTerminalKeyCommandListForKeyPair(loadTerminalKeysCallbackHandler, keysPair, terminalKeyTypes));
        }
        commands.add(Commands.completeCardReaderOperationCommand(serviceDispatcher, processDataHolder,
                new CompleteCardReaderOperationHandlerImpl(loadTerminalKeysCallbackHandler)));
        return commands;
    }

    /**
     * Adds the first member's commands before the second's. A null member or one not in the
     * requested set adds nothing, so the result may be empty.
     */
    private List<CommandExtended> formLoadTerminalKeyCommandListForKeyPair(LoadTerminalKeysCallbackHandler loadTerminalKeysCallbackHandler, Pair<TerminalKeyType, TerminalKeyType> pair, Set<TerminalKeyType> terminalKeyTypes) {
        List<CommandExtended> commands = new ArrayList<>();
        if (pair.first != null && terminalKeyTypes.contains(pair.first)) {
            commands.addAll(formLoadTerminalKeyCommandListForKey(loadTerminalKeysCallbackHandler, pair.first));
        }
        if (pair.second != null && terminalKeyTypes.contains(pair.second)) {
            commands.addAll(formLoadTerminalKeyCommandListForKey(loadTerminalKeysCallbackHandler, pair.second));
        }
        return commands;
    }

    /**
     * Each key gets a send-request command followed by a load command. Both carry the same keyType
     * and the caller's handler wrapped in their own handler type.
     */
    private List<CommandExtended> formLoadTerminalKeyCommandListForKey(final LoadTerminalKeysCallbackHandler callbackHandler, TerminalKeyType keyType) {
        return new ArrayList<CommandExtended>() {{
            add(Commands.sendLoadTerminalKeysCommand(serviceDispatcher, processDataHolder, new SendLoadTerminalKeysRequestHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface), keyType));
            add(Commands.loadTerminalKeysCommand(serviceDispatcher, processDataHolder, new LoadTerminalKeysHandlerImpl(callbackHandler, m4BankMposClientInterface), keyType));
        }};
    }

    @Override
    public void forgetReaderFromMemory(ForgetReaderCallbackHandler forgetReaderCallbackHandler) {
        // Clears the reader type held by the CurrentReaderHolder singleton and reports completion
        // at once. No command is queued and no lock is taken.
        CurrentReaderHolder.getInstance().clearCardReaderType();
        forgetReaderCallbackHandler.onComplete();
    }

    @Override
    public void setCardReaderToUse(Reader reader) {
        // Only valid while the stored callback handler is a
        // GetCardReaderForTransactionCallbackHandler; otherwise a wrong API call is reported.
        if (getCallbackHandler() instanceof GetCardReaderForTransactionCallbackHandler) {
            // Wraps the current handler in a new GetCardReaderHandlerImpl, so the superclass
            // reports the selected reader back into the pending flow.
            super.setCardReaderToUse(reader,
                    new GetCardReaderHandlerImpl((GetCardReaderForTransactionCallbackHandler) getCallbackHandler(),
                            serviceDispatcher, processDataHolder, m4BankMposClientInterface));
        } else {
            getCallbackHandler().onWrongApiCalled();
        }
    }

}
