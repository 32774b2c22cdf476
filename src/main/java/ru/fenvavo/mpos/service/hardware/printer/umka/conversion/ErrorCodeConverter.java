/*
 * Reduces an Umka error to the printer ErrorCode: only NO_PAPER keeps a specific meaning
 * (OUT_OF_PAPER), and every other error becomes UNKNOWN.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaErrors;

public class ErrorCodeConverter implements Converter<UmkaErrors, ErrorCode> {

    @Override
    public ErrorCode convert(UmkaErrors umkaErrors) {
        // There is no null check here, and a switch on a null enum throws NullPointerException.
        switch (umkaErrors) {
            case NO_PAPER:
                return ErrorCode.OUT_OF_PAPER;
            default:
                return ErrorCode.UNKNOWN;
        }
    }

}
