/*
 * Converts the application's HostAnswerResultConv into the library's HostAnswerResult in one
 * direction, matching DECLINE, COMPLETE and UNAVAILABLE by name.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;

public class HostAnswerResultConverter implements Converter<HostAnswerResultConv, HostAnswerResult> {
    @Override
    public HostAnswerResult convert(HostAnswerResultConv hostAnswerResultConv) {
        if (hostAnswerResultConv == null) return null;
        switch (hostAnswerResultConv) {
            case DECLINE: return HostAnswerResult.DECLINE;
            case COMPLETE: return HostAnswerResult.COMPLETE;
            case UNAVAILABLE: return HostAnswerResult.UNAVAILABLE;
            // Anything else, UNKNOWN included, becomes HostAnswerResult.UNKNOWN, while null input
            // returns null.
            default: return HostAnswerResult.UNKNOWN;
        }
    }
}
