/*
 * Translates the library's CompleteAction into the application's CompleteActionConv in one
 * direction only. Unlike the two-way converters nearby, this class has only convert and offers no
 * reverse mapping.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;

public class CompleteActionConverter implements Converter<CompleteAction, CompleteActionConv> {
    @Override
    public CompleteActionConv convert(CompleteAction completeAction) {
        if (completeAction == null) return null;
        switch (completeAction) {
            case REVERSAL_AND_CAPTURE_REQUIRED: return CompleteActionConv.REVERSAL_AND_CAPTURE_REQUIRED;
            case NO_REQUIRES: return CompleteActionConv.NO_REQUIRES;
            case REVERSAL_REQUIRED: return CompleteActionConv.REVERSAL_REQUIRED;
            case CAPTURE_REQUIRED: return CompleteActionConv.CAPTURE_REQUIRED;
            case ADVICE_REQUIRED: return CompleteActionConv.ADVICE_REQUIRED;
            // Constants without an explicit case map to UNKNOWN, while null input gives null, so
            // callers can tell the two apart.
            default: return CompleteActionConv.UNKNOWN;
        }
    }
}
