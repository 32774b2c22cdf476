/*
 * Converts the fiscal printer library's error codes into the application's error codes, in the
 * printer-to-application direction. The error data converter uses it for each reported error.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.ErrorCode;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;

public class ErrorCodeConverterAtol implements Converter<ErrorCode, ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode> {

    @Override
    public ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode convert(ErrorCode errorCode) {

        // Four codes map by name. Any other library code collapses to UNKNOWN after the switch,
        // and a null code throws NullPointerException.
        switch (errorCode) {
            case UNKNOWN:
                return ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode.UNKNOWN;
            case OUT_OF_PAPER:
                return ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode.OUT_OF_PAPER;
            case STORAGE_RESOURCE_EXHAUSTED_235:
                return ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode.STORAGE_RESOURCE_EXHAUSTED_235;
            case FISCAL_DOCUMENT_DOES_NOT_EXIST:
                return ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST;
        }

        return ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode.UNKNOWN;

    }

}
