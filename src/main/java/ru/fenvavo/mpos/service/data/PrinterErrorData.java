/*
 * Printer error result: the description and ErrorCode are passed unchanged to BaseErrorData, and
 * nothing is added.
 */
package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.enums.ErrorCode;

/**
 * Информация об ошибки печати
 */
public class PrinterErrorData extends BaseErrorData {
    public PrinterErrorData(String description, ErrorCode errorCode) {
        super(description, errorCode);
    }
}
