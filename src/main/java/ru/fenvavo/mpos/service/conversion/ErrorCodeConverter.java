/*
 * Maps the printer layer's ErrorCode to the service ErrorCode by matching constant names, so
 * OUT_OF_PAPER becomes OUT_OF_PAPER.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.enums.ErrorCode;

public class ErrorCodeConverter {

    public ErrorCode forward(ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode errorCode) {
        // A null code stays null rather than becoming UNKNOWN, so a caller such as
        // PrinterErrorDataConverter can pass a missing code through.
        if (errorCode == null) {
            return null;
        }

        switch (errorCode) {

            case UNKNOWN:
                return ErrorCode.UNKNOWN;

            case OUT_OF_PAPER:
                return ErrorCode.OUT_OF_PAPER;

            case SEND_FISCAL_REQUEST_ERROR:
                return ErrorCode.SEND_FISCAL_REQUEST_ERROR;

            case FISCAL_RECEIPT_FORMED_BUT_NOT_PRINTED_ERROR:
                return ErrorCode.FISCAL_RECEIPT_FORMED_BUT_NOT_PRINTED_ERROR;

            case STORAGE_RESOURCE_EXHAUSTED_235:
                return ErrorCode.STORAGE_RESOURCE_EXHAUSTED_235;

            case FISCAL_DOCUMENT_DOES_NOT_EXIST:
                return ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST;

            case FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST:
                return ErrorCode.FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST;

            // Any printer constant not listed above falls back to UNKNOWN, so a non-null input
            // never gives null.
            default:
                return ErrorCode.UNKNOWN;
        }

    }

}
