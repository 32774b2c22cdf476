/*
 * Sends cash-box introductions and payouts through the command queue. Each call logs its name,
 * then, under the lock on the shared client object, adds one command built from the caller's data.
 * It then immediately runs the next queued command with a SendEncashmentCallbackHandlerImpl
 * wrapping the caller's handler. The two methods differ only in which command they build.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.cashbox.EncashmentCallbackHandler;
import ru.fenvavo.mpos.library.handling.cashbox.SendEncashmentCallbackHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalIntroductionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalPayoutData;

import timber.log.Timber;

/**
 * Extends AbstractManager rather than the card reader manager, because these operations involve no
 * reader selection.
 */
public class CashboxManagerImpl extends AbstractManager implements CashboxManager {

    public CashboxManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface,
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
    public void sendIntroduction(EncashmentCallbackHandler<Result> callbackHandler, ExternalIntroductionData data) {
        Timber.d("SendIntroduction command");
        synchronized (m4BankMposClientInterface) {
            // Holding the lock across both enqueue and execute keeps another locked call from
            // taking this command off the queue in between.
            commandQueue.addCommands(Commands.sendIntroductionCommand(serviceDispatcher, data));
            executeCommand(commandQueue.getNextCommand(), callbackHandler, new SendEncashmentCallbackHandlerImpl(callbackHandler));
        }
    }

    @Override
    public void sendPayOut(EncashmentCallbackHandler<Result> callbackHandler, ExternalPayoutData data) {
        Timber.d("SendPayOut command");
        synchronized (m4BankMposClientInterface) {
            // The payout data goes into its own command type but shares the same handler class as
            // the introduction.
            commandQueue.addCommands(Commands.sendPayoutCommand(serviceDispatcher, data));
            executeCommand(commandQueue.getNextCommand(), callbackHandler, new SendEncashmentCallbackHandlerImpl(callbackHandler));
        }
    }
}
