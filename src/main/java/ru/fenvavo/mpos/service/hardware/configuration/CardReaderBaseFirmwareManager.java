/*
 * Runs a fixed two-step sequence on the card reader: it writes the master configuration, then
 * reboots the reader if that write asked for it. update resets the reboot flag, builds the queue
 * and starts the first command. Each command reports back through onSuccessIteration, which starts
 * the next one, so the commands run one after another through callbacks. The manager is the
 * RebootHandler for both commands, so a flag set during the write is read by the reboot step. When
 * no configuration is loading, nothing is sent and success is reported at once.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

import java.util.LinkedList;
import java.util.Queue;

import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.hardware.configuration.command.ConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.RebootCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class CardReaderBaseFirmwareManager implements ConfigurationResponseHandler, RebootHandler {
    private CardReaderConv cardReader;
    private Queue<ConfigurationCommand> commandQueue;
    private CardReaderConfigurationInternalHandler handler;
    private volatile boolean isRestart;

    public void update(CardReaderConv cardReader,
                       CardReaderConfigurationInternalHandler handler){
        // Cleared before the queue is built, so a flag left over from an earlier run cannot cause
        // a reboot.
        isRestart = false;
        commandQueue = prepareConfigurationCommands(this);
        this.cardReader = cardReader;
        this.handler = handler;
        if (!commandQueue.isEmpty() && CurrentFirmwareHolder.getInstance().
                                            isLoadingConfiguration()) {
            commandQueue.remove().execute(cardReader, this);
        } else {
            handler.onSuccess();
        }
    }

    private Queue<ConfigurationCommand> prepareConfigurationCommands(RebootHandler rebootHandler){
        Queue<ConfigurationCommand> commandQueue = new LinkedList<>();
        commandQueue.add(new WriteConfigurationCommand(rebootHandler));
        commandQueue.add(new RebootCommand(rebootHandler));
        return commandQueue;
    }

    @Override
    public void onSuccessIteration(){
        if (!commandQueue.isEmpty()) {
            commandQueue.remove().execute(cardReader, this);
        } else {
            handler.onSuccess();
        }
    }

    @Override
    public void onExceptionIteration(ErrorHandler errorHandler) {

    }

    @Override
    public void onErrorIteration(ErrorHandler errorHandler){
        // Emptying the queue means no later command runs after a failure.
        commandQueue.clear();
        handler.onError(errorHandler);
    }

    @Override
    public boolean isRequiredReboot() {
        return isRestart;
    }

    @Override
    public void setRequiredReboot(boolean isRequiredReboot) {
        this.isRestart = isRequiredReboot;
    }
}
