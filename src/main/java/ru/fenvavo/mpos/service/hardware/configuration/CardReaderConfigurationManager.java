/*
 * Builds a queue of card reader commands from ConfigurationData for each run and runs them one at
 * a time, with each command's callback starting the next. A command is added only when it is
 * needed. Contactless enabling is added when requested, and AIDs when either AID list has entries.
 * Public keys and terminal keys are added only when the holders report them as different. The
 * configuration files are added only while configuration is loading, and a reboot step always
 * comes last. The manager is its own RebootHandler, so the reboot happens only if an earlier
 * command set the flag during this run.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

import java.util.LinkedList;
import java.util.Queue;

import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.hardware.configuration.command.ConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.EnableContactlessCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.RebootCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteApplicationIdsCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteKeyCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WritePublicKeysCommand;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TerminalKeysDataSaver;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TerminalKeysHolder;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.PublicKeyConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

import timber.log.Timber;

public class CardReaderConfigurationManager implements ConfigurationResponseHandler, RebootHandler {
    private CardReaderConv cardReader;
    private Queue<ConfigurationCommand> commandQueue;
    private CardReaderConfigurationInternalHandler handler;
    private volatile boolean isReboot;

    public void configure(CardReaderConv cardReader,
                          ConfigurationData configurationData,
                          CardReaderConfigurationInternalHandler cardReaderConfigurationInternalHandler){
        // Reset before the queue is built, because the final RebootCommand reads this flag and a
        // value left from a previous run would cause an unneeded reboot.
        isReboot = false;
        commandQueue = prepareConfigurationCommands(configurationData);
        this.cardReader = cardReader;
        this.handler = cardReaderConfigurationInternalHandler;
        // prepareConfigurationCommands always adds a RebootCommand, so a queue built here is never
        // empty.
        if (!commandQueue.isEmpty()) {
            commandQueue.remove().execute(cardReader, this);
        } else {
            cardReaderConfigurationInternalHandler.onSuccess();
        }
    }

    private Queue<ConfigurationCommand> prepareConfigurationCommands(final ConfigurationData configurationData) {
        Timber.d("prepareConfigurationCommands");
        Queue<ConfigurationCommand> commandQueue = new LinkedList<>();
        if (configurationData.isContactlessEnabled()) {
            commandQueue.add(new EnableContactlessCommand());
            Timber.d("EnableContactlessCommand added");
        }
        // A null AID object, or two empty lists, adds no command. One non-empty list is enough: no
        // contact AIDs but two contactless ones still causes a write.
        if (configurationData.getApplicationIdsData() != null && (!configurationData.getApplicationIdsData().
                                    getAidList().isEmpty() || !configurationData.getApplicationIdsData().
                                    getContactlessAidList().isEmpty())) {

            commandQueue.add(new WriteApplicationIdsCommand(configurationData.getApplicationIdsData()));
            Timber.d("WriteApplicationIdsCommand added");
        }
        // getPublicKeysData() is used without a null check, so it must be present. The converted
        // list is stored in the holder first, and isEqualsList() is then asked whether a write is
        // needed.
        if (!configurationData.getPublicKeysData().getPublicKeyList().isEmpty()) {
            PublicKeyHolder.getInstance().setPublicKeyList(ListConverter.wrap(new PublicKeyConverter()).
                                    convertAll(configurationData.getPublicKeysData().getPublicKeyList()));
            if (!PublicKeyHolder.isEqualsList()){
                commandQueue.add(new WritePublicKeysCommand(configurationData.getPublicKeysData()));
                Timber.d("WritePublicKeysCommand added");
            }
        }
        // Entries whose KeyData or key string is null are skipped. For each remaining entry, the
        // terminal-key store for that key type, reader type and serial number is loaded before
        // writeKeyIfNew compares the key.
        StreamSupport.stream(configurationData.getKeyDataMap().entrySet())
                .filter(keyDataEntry -> keyDataEntry.getValue() != null &&
                                        keyDataEntry.getValue().getKey() != null)
                .forEach(keyDataEntry -> {
                    TerminalKeysDataSaver dataSaver = createTerminalDataSaver(keyDataEntry.getValue(),
                                            configurationData.getCardReaderType(), configurationData.getSerialNumber());
                    prepareTerminalKeysHolder(keyDataEntry.getValue().getKeyType(),
                                            configurationData.getCardReaderType(), configurationData.getSerialNumber());
                    writeKeyIfNew(keyDataEntry.getValue().getKey(), keyDataEntry.getValue().getKeyType(),
                                            commandQueue, dataSaver, keyDataEntry.getValue());
                });
        // Passing this as the RebootHandler lets a successful file write set the flag that the
        // following RebootCommand reads.
        if (CurrentFirmwareHolder.getInstance().isLoadingConfiguration()) {
            commandQueue.add(new WriteConfigurationCommand(configurationData, this));
        }
        // Added every time; RebootCommand checks the flag itself and reports success without
        // rebooting when no reboot was requested.
        commandQueue.add(new RebootCommand(this));
        return commandQueue;
    }

    /**
     * A WriteKeyCommand, carrying its saver, is queued only when the holder reports that the key
     * differs for this key type.
     */
    private void writeKeyIfNew(final String key, final KeyType keyType, Queue<ConfigurationCommand> commandQueue,
                               TerminalKeysDataSaver dataSaver, KeyData keyData){
        if (!TerminalKeysHolder.isEqualsTerminalKeysData(key, keyType))
            createWriteKeyCommand(commandQueue, dataSaver, keyData);
    }

    private TerminalKeysDataSaver createTerminalDataSaver(KeyData keyData, String cardReaderType, String serialNumber){
        return new TerminalKeysDataSaver(keyData, cardReaderType, serialNumber);
    }

    private void prepareTerminalKeysHolder(KeyType keyType, String cardReaderType, String serialNumber) {
        TerminalKeysHolder.getInstance().loadTerminalKeysDB(keyType, cardReaderType, serialNumber);
    }

    private void createWriteKeyCommand(Queue<ConfigurationCommand> commandQueue, TerminalKeysDataSaver dataSaver, KeyData keyData) {
        commandQueue.add(new WriteKeyCommand(dataSaver, keyData));
        Timber.d("WriteKeyCommand added");
    }

    @Override
    public void onSuccessIteration(){
        Timber.d("onSuccess iteration");
        if (!commandQueue.isEmpty()) {
            commandQueue.remove().execute(cardReader, this);
        } else {
            handler.onSuccess();
        }
    }

    @Override
    public void onExceptionIteration(ErrorHandler errorHandler) {
        Timber.d("onExceptionIteration");
        if (!commandQueue.isEmpty()) {
            commandQueue.remove().execute(cardReader, this);
        } else {
            handler.onSuccessException(errorHandler);
        }
    }

    @Override
    public void onErrorIteration(ErrorHandler errorHandler) {
        Timber.d("onErrorIteration");
        // Clearing the queue stops all further commands, and the error goes straight to the
        // caller.
        commandQueue.clear();
        handler.onError(errorHandler);
    }

    @Override
    public boolean isRequiredReboot() {
        return isReboot;
    }

    @Override
    public void setRequiredReboot(boolean isRequiredReboot) {
        this.isReboot = isRequiredReboot;
    }
}
