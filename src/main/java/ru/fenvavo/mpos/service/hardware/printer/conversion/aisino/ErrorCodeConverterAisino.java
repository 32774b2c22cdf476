/*
 * Translates error codes reported by the Aisino library into the app's own ErrorCode enum;
 * ErrorPrinterDataConverterAisino uses it for each error it converts.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.ErrorCode;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;

public class ErrorCodeConverterAisino
        implements Converter<ErrorCode, ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode> {

    @Override
    public ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode convert(ErrorCode errorCode) {
        // Switching on a null errorCode throws NullPointerException, so callers must pass a value.
        switch (errorCode) {
            case OUT_OF_PAPER: {
                return ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode.OUT_OF_PAPER;
            }
            case FISCAL_DOCUMENT_DOES_NOT_EXIST: {
                return ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode
                        .FISCAL_DOCUMENT_DOES_NOT_EXIST;
            }
            // UNKNOWN and any library code not listed above, including ones added later, all map
            // to UNKNOWN.
            case UNKNOWN:
            default: {
                return ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode.UNKNOWN;
            }
        }
    }

}
