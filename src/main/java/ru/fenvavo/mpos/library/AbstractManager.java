/*
 * Base for managers that run multi-step flows from a shared command queue. A public call puts a
 * chain of commands into commandQueue, and each later step pulls the next one and passes it to
 * executeCommand. That method runs the command through the invoker, skips it if it is optional and
 * cannot run, or rejects the call through onWrongApiCalled. The callback handler and the current
 * handler live in m4BankMposClientInterface, user input lives in processDataHolder, and
 * skippedCommandsCount tracks the commands pulled since the last run or rejection.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.command.impl.ReconciliationDuringTransactionCommand;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.handling.Handler;

import timber.log.Timber;

public abstract class AbstractManager {
    protected final M4BankMposClientInterfaceImpl m4BankMposClientInterface;
    protected final Invoker invoker;
    protected final ServiceDispatcher serviceDispatcher;
    protected final CommandQueue commandQueue;
    protected final ProcessDataHolder processDataHolder;
    /**
     * Counts the commands pulled in the current executeCommand chain. It is reset to zero when a
     * command runs or when the pulled commands are handed back to the queue.
     */
    private int skippedCommandsCount = 0;

    public AbstractManager(M4BankMposClientInterfaceImpl m4BankMposClientInterface, Invoker invoker, ServiceDispatcher serviceDispatcher, CommandQueue commandQueue, ProcessDataHolder processDataHolder) {
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        this.invoker = invoker;
        this.serviceDispatcher = serviceDispatcher;
        this.commandQueue = commandQueue;
        this.processDataHolder = processDataHolder;
    }

    /**
     * Registers a new OperationId in the singleton holder. Subclasses call this before a card
     * reader step.
     */
    protected void commonInit() {
        OperationIdHolder.getInstance().addOperationId(new OperationId());
    }

    final void setCallbackHandler(CallbackHandler handler) {
        m4BankMposClientInterface.setCallbackHandler(handler);
    }

    final CallbackHandler getCallbackHandler() {
        return m4BankMposClientInterface.getCallbackHandler();
    }

    int getSkippedCommandsCount() {
        return skippedCommandsCount;
    }

    /**
     * Runs the command directly, without the canBeExecuted check. It leaves the callback handler,
     * the current handler and the skip count unchanged.
     */
    final void executeGhostCommand(CommandExtended commandExtended, Handler handler){
        invoker.execute(commandExtended.getCommand(), handler);
    }

    /**
     * Uses the command's own handler as the result handler. commandExtended must not be null here,
     * because getHandler is called before the null check in the three-argument overload.
     */
    final void executeCommand(CommandExtended commandExtended, CallbackHandler handler) {
        executeCommand(commandExtended, handler, commandExtended.getHandler());
    }

    /**
     * Example: the queue holds A (optional, cannot run) then B (required, cannot run). Calling
     * with A sets the count to 1 and skips A. The recursive call with B sets it to 2, finds B
     * required, passes 2 to returnCommandsToExecutionQueue, resets the count and calls
     * onWrongApiCalled.
     */
    final void executeCommand(CommandExtended commandExtended, CallbackHandler callbackHandler, Handler handler) {
        // Incremented before any check, so the command just passed in is counted even when it is
        // null.
        ++skippedCommandsCount;
        if (commandExtended == null) {
            Timber.d("Null command");
            commandQueue.returnCommandsToExecutionQueue(skippedCommandsCount);
            skippedCommandsCount = 0;
            callbackHandler.onWrongApiCalled();
        } else if (commandExtended.getCommand().canBeExecuted(callbackHandler)) {
            Timber.d("Command executing.. %s", commandExtended.toString());
            // Stored before running, so later send methods can check which step is waiting by
            // testing the type of getCallbackHandler().
            setCallbackHandler(callbackHandler);
            skippedCommandsCount = 0;

            //ReconciliationDuringTransactionCommand leaves the current handler unchanged
            if(!(commandExtended.getCommand() instanceof ReconciliationDuringTransactionCommand)) {
                m4BankMposClientInterface.setCurrentHandler(handler);
            }
            invoker.execute(commandExtended.getCommand(), handler);

        }  else if(!commandExtended.getCommand().isRequired()) {
            Timber.d("Command isn't required and can't be executed (will be skipped) %s",commandExtended.toString());
            // The recursion uses the same handlers for each next command. The chain ends at a
            // null, a runnable command or a required command.
            executeCommand(commandQueue.getNextCommand(), callbackHandler, handler);

        } else {
            Timber.d("Command is required and can't be executed %s",commandExtended.toString());
            // Passes the number of commands pulled in this chain, including the one just rejected.
            commandQueue.returnCommandsToExecutionQueue(skippedCommandsCount);
            skippedCommandsCount = 0;
            callbackHandler.onWrongApiCalled();
        }
    }

    /**
     * Uses == on Class objects, so an instance of a subclass of clazz does not match. It returns
     * false when the queue is null, empty or has no current command.
     */
    protected boolean instanceOfCommand(Class clazz) {
        return commandQueue != null &&
                commandQueue.length() >= 1 &&
                commandQueue.getCurrentCommand() != null &&
                commandQueue.getCurrentCommand().getCommand().getClass() == clazz;
    }
}
