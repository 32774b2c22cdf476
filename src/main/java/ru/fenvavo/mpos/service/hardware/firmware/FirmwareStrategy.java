/*
 * Holds one strategy for each firmware stage; the update manager picks one from the stored
 * statuses. Each strategy does its work, writes the next status into ConfigurationHolder when the
 * status changes, and then reports to the handler it was given. Reader operations and downloads
 * finish in callbacks, so the handler may be called later rather than from inside handle. An
 * unsupported reader operation, missing firmware bytes or a missing URL never stops the flow; each
 * reports success so the caller can continue.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.mpos.service.data.dynamic.FirmwareStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ErrorEnumInterfaceConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.DownloaderController;
import ru.fenvavo.mpos.service.hardware.firmware.preference.PreferenceUpdateFirmwareController;

public interface FirmwareStrategy {

    /**
     * Произвести действия в зависимости от переданного параметра
     */
    void handle(CardReaderFirmwareInternalHandler handler, PreferenceUpdateFirmwareController controller);

    /**
     * Used when there is nothing to do: it reports success at once and changes no status.
     */
    class UnknownStrategy implements FirmwareStrategy {

        @Override
        public void handle(CardReaderFirmwareInternalHandler handler, PreferenceUpdateFirmwareController controller) {
            handler.onSuccess();
        }
    }

    class RebootStrategy implements FirmwareStrategy {
        private CardReaderConv cardReader;

        public RebootStrategy(CardReaderConv cardReader) {
            this.cardReader = cardReader;
        }

        private ErrorEnumInterfaceConv convertError(ErrorEnumInterface eei) {
            return new ErrorEnumInterfaceConverterDuo().backward(eei);
        }

        @Override
        public void handle(final CardReaderFirmwareInternalHandler handler, PreferenceUpdateFirmwareController controller) {
            cardReader.rebootTerminal(new StatusTransactionHandlerConv() {
                @Override
                public void success() {
                    // The status is saved before onSuccess, so a later update call, even one
                    // started from the callback, sees UP_TO_DATE and does nothing more.
                    ConfigurationHolder.getInstance().getConfigurationDB().setUpdateStatus(UpdateFirmwareStatus.UP_TO_DATE);
                    ConfigurationHolder.getInstance().saveConfigurationDB();
                    handler.onSuccess();
                }

                @Override
                public void error(AllReaderErrorConv conv) {
                    // An error leaves the update status at REBOOT_REQUIRED, so the next update
                    // call tries the reboot again.
                    handler.onError(conv);
                }

                @Override
                public void unsupportedMethod() {
                    // ошибка. Но прерываться нельзя! Загружаемся дальше :)
                    ConfigurationHolder.getInstance().getConfigurationDB().setUpdateStatus(UpdateFirmwareStatus.UNKNOWN);
                    // The saved UNKNOWN status sends later runs to the default branch, so they do
                    // not retry a reboot the reader cannot perform.
                    ConfigurationHolder.getInstance().saveConfigurationDB();
                    handler.onSuccess();
                }
            });
        }
    }

    class UpdateStrategy implements FirmwareStrategy {
        private CardReaderConv cardReader;

        public UpdateStrategy(CardReaderConv cardReader) {
            this.cardReader = cardReader;
        }

        @Override
        public void handle(final CardReaderFirmwareInternalHandler handler, PreferenceUpdateFirmwareController controller) {
            // The firmware bytes are looked up by the current reader type, the same key the
            // download strategy stores them under.
            String readerType = ConfigurationHolder.getInstance().getReaderTypeDb().getReaderType();
            byte[] firmware = ConfigurationHolder.getInstance().getFirmwareFileFromDb(readerType);

            // With no stored firmware the status stays UPDATE_REQUIRED, so the next update call
            // tries the install again.
            if (firmware != null) {
                cardReader.installFirmWare(firmware, new StatusTransactionHandlerConv() {
                    @Override
                    public void success() {
                        // After a successful install the reader still needs a reboot.
                        // REBOOT_REQUIRED sends the next update call to RebootStrategy, and the
                        // handler gets downloadOnSuccess rather than onSuccess.
                        ConfigurationHolder.getInstance().getConfigurationDB().setUpdateStatus(UpdateFirmwareStatus.REBOOT_REQUIRED);
                        ConfigurationHolder.getInstance().saveConfigurationDB();
                        handler.downloadOnSuccess();
                    }

                    @Override
                    public void error(AllReaderErrorConv conv) {
                        // An install error leaves UPDATE_REQUIRED in place, so a later update call
                        // retries the install.
                        handler.onError(conv);
                    }

                    @Override
                    public void unsupportedMethod() {
                        // UNKNOWN makes later update calls skip the install. It is saved before
                        // onSuccess below.
                        ConfigurationHolder.getInstance().getConfigurationDB().setUpdateStatus(UpdateFirmwareStatus.UNKNOWN);
                        // ошибка. Но прерываться нельзя! Загружаемся дальше :)
                        ConfigurationHolder.getInstance().saveConfigurationDB();
                        handler.onSuccess();
                    }
                });
            } else {
                // прошивки в бд нет - продолжаем без обновления
                handler.onSuccess();
            }
        }
    }

    class DownloadStrategy implements FirmwareStrategy {
        private DownloaderController downloaderController;

        public DownloadStrategy(DownloaderController downloaderController) {
            this.downloaderController = downloaderController;
        }

        @Override
        public void handle(final CardReaderFirmwareInternalHandler handler, final PreferenceUpdateFirmwareController preferenceUpdateFirmwareController) {
            String url = ConfigurationHolder.getInstance().getReaderTypeDb().getFirmwareUrl();

            if (url == null) {
                // Marking the firmware status UNKNOWN sends this reader type to the default
                // branch, which only reports success.
                ConfigurationHolder.getInstance().getReaderTypeDb().setFirmwareStatus(FirmwareStatus.UNKNOWN);
                handler.onSuccess();
            } else {
                // load only stores the URL. start runs the download and passes the wrapper below
                // to the downloader, which reports the result through it.
                downloaderController.load(url);

                downloaderController.start(new CardReaderFirmwareInternalHandler() {
                    @Override
                    public void onSuccess() {
                        // сохранить файл с фирмварем в бд
                        String readerType = ConfigurationHolder.getInstance().getReaderTypeDb().getReaderType();
                        // The file content is read back through the preference controller, which
                        // shares the manager's name space with the downloader. It is stored under
                        // the reader type before the status changes.
                        ConfigurationHolder.getInstance().saveFirmwareFileToDb(readerType, preferenceUpdateFirmwareController.loadFirmwareContent());

                        // DOWNLOADED is set only after the save call, so the status never points
                        // to the install stage before the firmware bytes have been written.
                        ConfigurationHolder.getInstance().getReaderTypeDb().setFirmwareStatus(FirmwareStatus.DOWNLOADED);

                        // сохранение статуса прошивки
                        ConfigurationHolder.getInstance().saveReaderTypeDb();
                        // When a download completes and is stored, the outer handler receives
                        // downloadOnSuccess, not onSuccess.
                        handler.downloadOnSuccess();
                    }

                    @Override
                    public void onSuccessException(AllReaderErrorConv conv) {
                        // A failed download marks the firmware UNKNOWN and saves it, so later
                        // update calls report success instead of downloading again.
                        ConfigurationHolder.getInstance().getReaderTypeDb().setFirmwareStatus(FirmwareStatus.UNKNOWN);
                        ConfigurationHolder.getInstance().saveReaderTypeDb();

                        handler.onSuccessException(conv);
                    }

                    @Override
                    public void onError(AllReaderErrorConv conv) {
                        // A plain error changes no status, so DOWNLOAD_REQUIRED stays and the next
                        // update call downloads again.
                        handler.onError(conv);
                    }

                    @Override
                    public void downloadOnSuccess() {
                        handler.downloadOnSuccess();
                    }
                });
            }
        }
    }
}
