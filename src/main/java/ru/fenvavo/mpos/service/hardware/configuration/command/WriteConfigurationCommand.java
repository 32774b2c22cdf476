/*
 * Uploads a series of configuration files to the reader, one file type per step, and skips any
 * step whose content is already on record. The constructor taking ConfigurationData queues six
 * file types built from that data, and the one taking only a RebootHandler queues a single master
 * file step. Steps run as a callback chain through writeToReader and writeOrEnd. Each successful
 * upload records the new hash, sets the shared reboot flag and moves to the next step. When no
 * steps remain, the command reports success to its runner.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import java.util.LinkedList;
import java.util.Queue;

import ru.fenvavo.mpos.service.commons.utils.HashUtils;
import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.RebootHandler;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ConfigurationDataFileCreator;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationCommandData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.firmware.RawContentLoader;
import ru.fenvavo.mpos.service.hardware.firmware.TimeotBetweenConfigurationTimer;

import timber.log.Timber;

public class WriteConfigurationCommand implements ConfigurationCommand {
    private CardReaderConv cardReader;
    private ConfigurationResponseHandler handler;
    private RebootHandler rebootHandler;
    /**
     * Steps still to run: execute takes the first one, and writeOrEnd takes each later one.
     */
    private Queue<ConfigurationCommandData> queueSteps;
    private RawContentLoader rawContentLoader;
    private ConfigurationData configurationData;

    public WriteConfigurationCommand(ConfigurationData configurationData, RebootHandler rebootHandler) {
        this.configurationData = configurationData;
        this.rebootHandler = rebootHandler;
        this.queueSteps = new LinkedList<>();
        // Uploaded in this order, from CAKEYS to TERMINAL, and each step's timeout of 0 goes to
        // the timer after its upload.
        this.queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.CAKEYS_CONFIG, 0));
        this.queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.CONTACTLESS_CONFIG, 0));
        this.queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.ICCAPP_CONFIG, 0));
        this.queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.CURRENCY_CONFIG, 0));
        this.queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.SECURITYMODE_CONFIG, 0));
        this.queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.TERMINAL_CONFIG, 0));
        this.rawContentLoader = new RawContentLoader(ConfigurationHolder.getInstance().getContext());
    }

    public WriteConfigurationCommand(RebootHandler rebootHandler) {
        this.rebootHandler = rebootHandler;
        this.queueSteps = new LinkedList<>();
        // A single step whose timeout of 2 goes to TimeotBetweenConfigurationTimer.checkTimeout
        // after a successful upload.
        this.queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.MASTER_CONFIG, 2));
        this.rawContentLoader = new RawContentLoader(ConfigurationHolder.getInstance().getContext());
    }

    @Override
    public void execute(CardReaderConv cardReader, ConfigurationResponseHandler handler) {
        // cardReader and handler are stored because the upload callbacks and writeOrEnd need them
        // after execute returns.
        this.cardReader = cardReader;
        this.handler = handler;
        writeToReader(this.queueSteps.poll());
    }

    private void writeToReader(final ConfigurationCommandData configurationCommandData) {
        final TypeUploadFirmwareConv typeUploadFirmware = configurationCommandData.getTypeUploadFirmware();
        byte[] configData = null;
        // Non-default types are built by the reader library from the converted ConfigurationData;
        // default types are read from a bundled raw resource named by the type.
        if (!typeUploadFirmware.isDefault()) {
            configData = cardReader.createConfigurationFile(
                    new ConfigurationDataFileCreator().convert(configurationData),
                    typeUploadFirmware);
        } else {
            configData = filterForloadedFileFromRawResource(typeUploadFirmware);
        }
        // The new hash is compared with the hash stored in ConfigurationHolder for this type; when
        // no data is stored, the old hash stays empty.
        final String newHash = HashUtils.createHash(configData);
        String oldHash = "";
        if (ConfigurationHolder.getInstance().getConfigurationData() != null) {
            oldHash = ConfigurationHolder.getInstance().getConfigurationData().getConfig(typeUploadFirmware);
        }
        // A step is uploaded only when it has bytes and is not already loaded. A default type
        // counts as loaded once any non-empty hash is stored for it. A server-built type counts as
        // loaded when its new hash is null or equals the stored one. For example, TERMINAL_CONFIG
        // data that hashes the same as last time is skipped and the next step starts.
        if (configData != null &&
                !isLoadedFileFromRawResource(typeUploadFirmware, oldHash) &&
                !isLoadedFileFromServer(typeUploadFirmware, newHash, oldHash)) {
            writeLogFile(typeUploadFirmware, configData);
            cardReader.updateConfigurationFirmware(configData, typeUploadFirmware, new StatusTransactionHandlerConv() {
                @Override
                public void success() {
                    // The hash is stored only after the reader accepts the file, so a failed
                    // upload is compared again on the next run; the reboot flag makes the
                    // following RebootCommand restart the reader.
                    ConfigurationHolder.getInstance().setConfigurationData(newHash, typeUploadFirmware);
                    rebootHandler.setRequiredReboot(true);
                    TimeotBetweenConfigurationTimer.checkTimeout(configurationCommandData.getTimeout());
                    writeOrEnd();
                }

                @Override
                public void error(AllReaderErrorConv allReaderError) {
                    // An error stops the remaining steps, because writeOrEnd is not called and the
                    // runner receives the converted error.
                    handler.onErrorIteration(AllError.convertByErrorHandler(allReaderError));
                }

                @Override
                public void unsupportedMethod() {
                    handler.onSuccessIteration();
                }
            });
        } else {
            // A skipped step goes straight to the next one without touching the reader.
            writeOrEnd();
        }
    }

    private void writeLogFile(TypeUploadFirmwareConv typeUploadFirmware, byte[] configData) {
        if (configData != null) {
            String ts = new String(configData);
            Timber.d("!!!" + typeUploadFirmware + ":> " + ts);
        }
    }

    private void writeOrEnd() {
        if (!queueSteps.isEmpty()) {
            writeToReader(queueSteps.poll());
        } else {
            handler.onSuccessIteration();
        }
    }

    private boolean isLoadedFileFromRawResource(
            TypeUploadFirmwareConv typeUploadFirmware,
            String oldHash) {
        return typeUploadFirmware != null && typeUploadFirmware.isDefault() &&
                oldHash != null && !"".equals(oldHash);
    }

    private boolean isLoadedFileFromServer(
            TypeUploadFirmwareConv typeUploadFirmware,
            String newHash,
            String oldHash) {
        return typeUploadFirmware != null && !typeUploadFirmware.isDefault() &&
                (newHash == null || newHash.equals(oldHash));
    }

    private byte[] filterForloadedFileFromRawResource(
            TypeUploadFirmwareConv typeUploadFirmware) {
        return typeUploadFirmware != null && typeUploadFirmware.isDefault() ?
                rawContentLoader.loadContent(typeUploadFirmware.getFileName()) :
                null;
    }
}
