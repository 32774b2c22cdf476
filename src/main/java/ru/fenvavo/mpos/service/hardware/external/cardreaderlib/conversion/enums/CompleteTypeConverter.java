/*
 * Maps between the library's CompleteType and the application's CompleteTypeConv in both
 * directions, with the library type as the forward source. Only ADVICE_REQUIRED and DECLINE are
 * matched by name.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;

public class CompleteTypeConverter implements ConverterDuo<CompleteType, CompleteTypeConv> {
    @Override
    public CompleteTypeConv forward(CompleteType convertingEnum) {
        if (convertingEnum == null) return null;
        switch (convertingEnum){
            case ADVICE_REQUIRED: return CompleteTypeConv.ADVICE_REQUIRED;
            case DECLINE: return CompleteTypeConv.DECLINE;
            // Every other constant, COMPLETE included, lands on COMPLETE, so an unexpected value
            // is treated as a completion rather than rejected.
            default: return CompleteTypeConv.COMPLETE;
        }
    }

    @Override
    public CompleteType backward(CompleteTypeConv convertingEnum) {
        if (convertingEnum == null) return null;
        switch (convertingEnum){
            case ADVICE_REQUIRED: return CompleteType.ADVICE_REQUIRED;
            case DECLINE: return CompleteType.DECLINE;
            // The reverse mirrors this: unmatched values become CompleteType.COMPLETE.
            default: return CompleteType.COMPLETE;
        }
    }
}
