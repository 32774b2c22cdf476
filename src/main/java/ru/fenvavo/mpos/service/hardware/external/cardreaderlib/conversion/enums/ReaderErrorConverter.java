/*
 * Maps reader error codes between ReaderErrorConv and the library's ReaderError in both
 * directions, covering MANDATORY_CHIP, PAN_EQULSE, EXP_DATE and ACCEPT_CHIP_CARD one to one.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.ReaderError;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ReaderErrorConv;

public class ReaderErrorConverter implements ConverterDuo<ReaderErrorConv, ReaderError> {
    @Override
    public ReaderError forward(ReaderErrorConv convertingReaderError) {
        if (convertingReaderError == null) return null;
        switch (convertingReaderError) {
            case MANDATORY_CHIP: return ReaderError.MANDATORY_CHIP;
            case PAN_EQULSE: return ReaderError.PAN_EQULSE;
            case EXP_DATE: return ReaderError.EXP_DATE;
            case ACCEPT_CHIP_CARD: return ReaderError.ACCEPT_CHIP_CARD;
            // There is no fallback constant, so an unlisted error returns null, the same result as
            // a null argument. Callers cannot tell the two apart from the return value.
            default: return null;
        }
    }

    @Override
    public ReaderErrorConv backward(ReaderError convertingReaderError) {
        if (convertingReaderError == null) return null;
        switch (convertingReaderError) {
            case MANDATORY_CHIP: return ReaderErrorConv.MANDATORY_CHIP;
            case PAN_EQULSE: return ReaderErrorConv.PAN_EQULSE;
            case EXP_DATE: return ReaderErrorConv.EXP_DATE;
            case ACCEPT_CHIP_CARD: return ReaderErrorConv.ACCEPT_CHIP_CARD;
            // The same rule holds in reverse: unmatched library errors come back as null.
            default: return null;
        }
    }
}
