/*
 * Brings the card reader's firmware up to the version in the configuration. If the firmware file
 * is not yet marked DOWNLOADED and a URL is configured, it is fetched first. The fetched content
 * is stored in the configuration database under the reader type. Installation runs only when the
 * configured version differs from the reader's, and a successful install is followed by a reboot.
 * The handler finally gets onSuccess, onError or noNeedUpdate. The downloader and the preference
 * manager share one timestamped namespace, so the content read back after a download comes from
 * the same place the download wrote to.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.commons.utils.StringUtils;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.FirmwareStatus;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.firmware.CardReaderFirmwareInternalHandler;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.DownloaderController;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.FirmwareDownloader;
import ru.fenvavo.mpos.service.hardware.firmware.preference.PreferenceUpdateFirmwareController;
import ru.fenvavo.mpos.service.hardware.firmware.preference.PreferenceUpdateFirmwareManager;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.UpdateFirmwareInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterResponse;

public class UpdateFirmwareTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<UpdateFirmwareInternalHandler, ReconciliationRegisterResponse, InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>> {

    private final CardReaderConv cardReader;
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    /**
     * Read once in the constructor from the reader-type record. A null or empty value skips the
     * download step.
     */
    private String url;
    /**
     * Shared key for the downloader and the preference manager. Both must use the same value to
     * see the same file.
     */
    private final String nameSpaceFirmware;
    private DownloaderController downloaderController;
    private PreferenceUpdateFirmwareController preferenceUpdateFirmwareController;
    private Context context;

    public UpdateFirmwareTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                      CardReaderConv cardReader, TransactionDto transactionDto,
                                                      TransactionData transactionData, LocationListenerImpl locationListener) {
        super(dynamicDataHolder, null, null, locationListener);
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.cardReader = cardReader;
        // The Android context comes from the CurrentFirmwareHolder singleton, not from the caller.
        context = CurrentFirmwareHolder.getInstance().getContext();
        // Must be set before the next two lines, since both controllers are built from it.
        nameSpaceFirmware = generateNameSpace();

        downloaderController = new FirmwareDownloader(context, nameSpaceFirmware);
        preferenceUpdateFirmwareController = new PreferenceUpdateFirmwareManager(nameSpaceFirmware);

        url = ConfigurationHolder.getInstance().getReaderTypeDb().getFirmwareUrl();
    }

    @Override
    public void startTransaction(UpdateFirmwareInternalHandler handler) {
        // Three cases. Status not DOWNLOADED with a URL goes to download. Status not DOWNLOADED
        // without a URL goes straight to upload. Status DOWNLOADED also goes straight to upload.
        // In both upload cases the install uses whatever file the database already holds for this
        // reader type.
        if (ConfigurationHolder.getInstance().getReaderTypeDb().
                getFirmwareStatus() != FirmwareStatus.DOWNLOADED) {
            if (!TextUtils.isEmpty(url)) {
                downloadFirmware(handler);
            } else {
                startUpload(handler);
            }
        } else {
            startUpload(handler);
        }

    }

    private void downloadFirmware(final UpdateFirmwareInternalHandler handler) {
        // The URL is given to the downloader before start. The callback below reports the result.
        downloaderController.load(url);
        downloaderController.start(new CardReaderFirmwareInternalHandler() {
            @Override
            public void downloadOnSuccess() {

            }

            @Override
            public void onSuccess() {
                // On success the content is saved under the current reader type, and the status is
                // set to DOWNLOADED. The reader-type record is then persisted, so a later run
                // skips the download. Installation starts only after these saves.
                final String readerType = ConfigurationHolder.getInstance().getReaderTypeDb().getReaderType();
                ConfigurationHolder.getInstance().saveFirmwareFileToDb(readerType,
                        preferenceUpdateFirmwareController.loadFirmwareContent());
                ConfigurationHolder.getInstance().getReaderTypeDb().setFirmwareStatus(FirmwareStatus.DOWNLOADED);
                ConfigurationHolder.getInstance().saveReaderTypeDb();

                startUpload(handler);
            }

            @Override
            public void onSuccessException(AllReaderErrorConv errorEnum) {
                // onSuccessException reports a reader error even though the download callback
                // fired its success path.
                handler.onError(AllError.getErrorHandlerHostReader(errorEnum.getDescription(), errorEnum.getCode()),
                        new TransactionErrorData(transactionData, null));
            }

            @Override
            public void onError(AllReaderErrorConv error) {
                // A null error becomes the generic download error with no transaction data
                // attached. A non-null error carries its own description and code plus the current
                // transaction data.
                if (error == null) {
                    handler.onError(AllError.convertByErrorHandler(AllReaderErrorConv.DOWLOAD_ERROR),
                            new TransactionErrorData(null, null));
                } else {
                    handler.onError(AllError.getErrorHandlerHostReader(error.getDescription(), error.getCode()),
                            new TransactionErrorData(transactionData, null));
                }
            }
        });
    }


    public void startUpload(final UpdateFirmwareInternalHandler handler) {
        // Only when the two versions differ, as judged by StringUtils.isStringPresentAndDistinct,
        // is anything sent to the reader. Otherwise the handler gets noNeedUpdate.
        if (isDifferentFirmwareAvailable()) {
            final String readerType = ConfigurationHolder.getInstance().getReaderTypeDb().getReaderType();
            byte[] content = ConfigurationHolder.getInstance().getFirmwareFileFromDb(readerType);
            cardReader.installFirmWare(content, new StatusTransactionHandlerConv() {

                @Override
                public void success() {
                    // A successful install is not reported yet. The reader is rebooted first, and
                    // restart reports the final result.
                    restart(handler);
                }

                @Override
                public void error(AllReaderErrorConv error) {
                    handler.onError(AllError.getErrorHandlerHostReader(error.getDescription(), error.getCode()),
                            new TransactionErrorData(transactionData, null));
                }

                @Override
                public void unsupportedMethod() {
                    // A reader that does not support installation is reported as success, with no
                    // reboot.
                    handler.onSuccess();
                }
            });
        } else {
            handler.noNeedUpdate();
        }

    }

    /**
     * Compares the firmware version in the configuration database with the version recorded for
     * the reader type.
     */
    private boolean isDifferentFirmwareAvailable() {
        return StringUtils.isStringPresentAndDistinct(ConfigurationHolder.getInstance().getConfigurationDB()
                .getFirmwareVersion(), ConfigurationHolder.getInstance().getReaderTypeDb().getFirmwareVersion());
    }

    /**
     * Public, so a reboot can also be requested without an install. Both success and an
     * unsupported reboot end in handler.onSuccess.
     */
    public void restart(final UpdateFirmwareInternalHandler handler) {
        cardReader.rebootTerminal(new StatusTransactionHandlerConv() {
            @Override
            public void success() {
                handler.onSuccess();
            }

            @Override
            public void error(AllReaderErrorConv error) {
                handler.onError(AllError.getErrorHandlerHostReader(error.getDescription(), error.getCode()),
                        new TransactionErrorData(transactionData, null));
            }

            @Override
            public void unsupportedMethod() {
                handler.onSuccess();
            }
        });
    }

    /**
     * The pattern uses "kk" (hour of day 1 to 24) and second resolution. Two instances built
     * within the same second get the same namespace.
     */
    private String generateNameSpace() {
        return "FirmwareUpdateFile_" +
                new SimpleDateFormat("yyyy-MM-dd_kk-mm-ss").format(Calendar.getInstance().getTime());
    }

    @Override
    public void sendOnline() {

    }

    @Override
    public void completeTransaction() {

    }
}
