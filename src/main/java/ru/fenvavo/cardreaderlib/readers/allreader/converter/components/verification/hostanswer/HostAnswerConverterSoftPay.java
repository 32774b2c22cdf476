/*
 * One-way mapping from HostAnswerResult to the SoftPay HostResponse; only the forward direction is
 * defined here.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.softpaylibrary.enums.HostResponse;

public class HostAnswerConverterSoftPay extends NullableConverter<HostAnswerResult, HostResponse> {

    @Override
    public HostResponse convertForward(HostAnswerResult data) {
        switch (data) {
            case COMPLETE:
                return HostResponse.COMPLETE;
            case DECLINE:
                return HostResponse.DECLINE;
            // UNAVAILABLE, UNKNOWN and any other value all become UNAVAILABLE, so SoftPay receives
            // a definite outcome only for COMPLETE and DECLINE.
            case UNAVAILABLE:
            case UNKNOWN:
            default:
                return HostResponse.UNAVAILABLE;
        }
    }
}
