/*
 * Download contract: load sets the URL before start is called, and results come back through the
 * handler passed to start.
 */
package ru.fenvavo.mpos.service.hardware.firmware.downloader;

import ru.fenvavo.mpos.service.hardware.firmware.CardReaderFirmwareInternalHandler;

public interface DownloaderController {
    /**
     * Что грузить
     *
     * @param url на загрузку
     */
    void load(String url);

    /**
     * Начать загрузку
     */
    void start(CardReaderFirmwareInternalHandler handler);

    /**
     * Остановить все загрузки
     */
    void stop();

}
