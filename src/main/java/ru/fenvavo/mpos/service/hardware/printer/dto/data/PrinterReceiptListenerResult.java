package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * Результат печати чека фискального принтера
 */
public enum PrinterReceiptListenerResult {

    /**
     * Неизвестное событие..
     */
    UNKNOWN,

    /**
     * Добавление принтера
     */
    ADD_PRINTER,

    /**
     * Просмотр списка принтеров
     */
    VIEW_LIST_OF_PRINTERS,

    /**
     * Пустая ли выборка принтеров
     */
    EMPTY_PRINTERS,

    /**
     * Репорт печати отчета
     */
    REPORT_Z,

    /**
     * Завершение печати
     */
    COMPLETE_PRINTING,

    /**
     * Событие, при получении ошибки
     */
    ERROR_PRINTING,

    /**
     * Событие, двойного печатания отчета оп Z
     */
    REPORT_ALREADY_CLOSED,

    /**
     * Событие, при печати с сервера
     */
    SERVER_COMPLETE_PRINTING,

    /**
     * Наличие фискального модуля
     */
    EXIST_FISCAL_MODULE,

    /**
     * Отсутствие фискального модуля
     */
    NOT_EXIST_FISCAL_MODULE,

    /**
     * Событие получения статуса принтера
     */
    GET_STATUS
}
