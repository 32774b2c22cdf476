/*
 * Maps between the library's HostAnswerResult and the platform's HostResponse in both directions,
 * returning null for null input either way.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer;

import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;

public class HostAnswerConverterAisina implements Converter<HostAnswerResult, HostResponse> {
    @Override
    public HostResponse forward(HostAnswerResult hostAnswerResult) {
        if (hostAnswerResult == null) return null;
        switch (hostAnswerResult) {
            case COMPLETE: return HostResponse.ONLINE_APPROVE;
            case DECLINE: return HostResponse.ONLINE_DENIAL;
            // UNAVAILABLE folds into denial, so converting it forward and back yields DECLINE, not
            // UNAVAILABLE.
            case UNAVAILABLE: return HostResponse.ONLINE_DENIAL;
            // Any other value, such as UNKNOWN, returns null.
            default: return null;
        }
    }

    @Override
    public HostAnswerResult backward(HostResponse hostResponse) {
        if (hostResponse == null) return null;
        switch (hostResponse) {
            case ONLINE_APPROVE: return HostAnswerResult.COMPLETE;
            case ONLINE_DENIAL: return HostAnswerResult.DECLINE;
            default: return HostAnswerResult.UNKNOWN;
        }
    }
}
