/*
 * Callback contract for the firmware flow. The strategies and the downloader report through it,
 * and the download strategy implements it as a wrapper around an outer instance. A null conv means
 * no reader error details are available.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

public interface CardReaderFirmwareInternalHandler {

    /**
     * Скачивание прошло успешно
     */
    void downloadOnSuccess();

    /**
     * Успех
     */
    void onSuccess();

    /**
     * При попытке скачать и прошить прошивку произошла ошибка
     *
     * @param conv предоставит информацию об ошибке, если она случилась.
     *             Если это не так - то conv == null
     */
    void onError(AllReaderErrorConv conv);

    /**
     * Успех при неудачной попытке скачать прошивку
     *
     * @param conv предоставит информацию об ошибке, если она случилась.
     *             Если это не так - то conv == null
     */
    void onSuccessException(AllReaderErrorConv conv);
}
