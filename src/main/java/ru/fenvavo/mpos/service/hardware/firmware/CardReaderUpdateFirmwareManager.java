/*
 * Runs one stage of the card reader firmware update for each call to update. The constructor
 * builds a timestamped name space and gives it to both the preference controller and the
 * downloader, so the downloaded file and the stored firmware content use the same name. update
 * reads the firmware status from the reader-type DB and, once a file is downloaded, the update
 * status from the configuration DB. It then hands the chosen strategy the handler and the
 * preference controller. Strategies save the next status, so repeated calls move through download,
 * install and reboot.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.FirmwareStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.DownloaderController;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.FirmwareDownloader;
import ru.fenvavo.mpos.service.hardware.firmware.preference.PreferenceUpdateFirmwareController;
import ru.fenvavo.mpos.service.hardware.firmware.preference.PreferenceUpdateFirmwareManager;

public class CardReaderUpdateFirmwareManager {
    private CardReaderConv cardReader;

    private PreferenceUpdateFirmwareController preferenceUpdateFirmwareController;
    private DownloaderController downloaderController;
    private CardReaderFirmwareInternalHandler handler;

    public CardReaderUpdateFirmwareManager(CardReaderConv cardReader, CardReaderFirmwareInternalHandler handler) {
        this.cardReader = cardReader;
        this.handler = handler;

        // The downloader needs this context to register its receiver and to reach DownloadManager.
        Context context = CurrentFirmwareHolder.getInstance().getContext();
        String nameSpace = generateFirmwareNameSpace();

        this.preferenceUpdateFirmwareController = new PreferenceUpdateFirmwareManager(nameSpace);
        this.downloaderController = new FirmwareDownloader(context, nameSpace);
    }

    private String generateFirmwareNameSpace() {
        // Pattern kk gives hours 1 to 24, and the name only goes down to seconds, so two managers
        // built within the same second get the same name space.
        return "FirmwareUpdateFile_"
                + new SimpleDateFormat("yyyy-MM-dd_kk-mm-ss").format(Calendar.getInstance().getTime());
    }

    /**
     * Обновить прошивку
     */
    public void update() {
        // Loaded before any branch runs, because the download strategy later reads the firmware
        // content through this controller.
        preferenceUpdateFirmwareController.loadHolder();

        FirmwareStatus firmwareStatus = ConfigurationHolder.getInstance().getReaderTypeDb().getFirmwareStatus();
        // A null status makes the enum switch throw NullPointerException. Any value other than the
        // two named ones just reports success.
        switch (firmwareStatus) {
            case DOWNLOAD_REQUIRED: { // файл с прошивкой нужно скачать
                new FirmwareStrategy.DownloadStrategy(downloaderController).handle(handler, preferenceUpdateFirmwareController);
                break;
            }
            case DOWNLOADED: { // файл с прошивкой успешно загружен - приступаем к следующему этапу
                updateWithDownloadedFirmware();

                break;
            }
            default: {
                // файла с прошивкой нет или он у нас не валидный
                // вызываем успех, нужно начать чекать версию прошивки ридера
                new FirmwareStrategy.UnknownStrategy().handle(handler, preferenceUpdateFirmwareController);

                break;
            }
        }
    }

    private void updateWithDownloadedFirmware() {
        UpdateFirmwareStatus updateStatus = ConfigurationHolder.getInstance().getConfigurationDB().getUpdateStatus();
        // Reached only for DOWNLOADED. UPDATE_REQUIRED installs, REBOOT_REQUIRED reboots, and any
        // other update status, such as UP_TO_DATE or UNKNOWN, just reports success.
        switch (updateStatus) {
            case UPDATE_REQUIRED: {
                new FirmwareStrategy.UpdateStrategy(cardReader).handle(handler, preferenceUpdateFirmwareController);

                break;
            }
            case REBOOT_REQUIRED: {
                new FirmwareStrategy.RebootStrategy(cardReader).handle(handler, preferenceUpdateFirmwareController);

                break;
            }
            default: {
                new FirmwareStrategy.UnknownStrategy().handle(handler, preferenceUpdateFirmwareController);

                break;
            }
        }
    }
}
