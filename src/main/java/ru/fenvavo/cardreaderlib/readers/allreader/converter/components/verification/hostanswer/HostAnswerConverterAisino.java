/*
 * Converts host answers both ways between the library's HostAnswerResult and the Aisino
 * HostResponse: forward turns the library result into the Aisino value, and backward does the
 * reverse.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer;

import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.cardreaderlib.converter.NullableConverterDuo;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;

public class HostAnswerConverterAisino extends NullableConverterDuo<HostAnswerResult, HostResponse> {

    @Override
    public HostResponse convertForward(HostAnswerResult data) {
        switch (data) {
            case COMPLETE:
                return HostResponse.ONLINE_APPROVE;
            // DECLINE and UNAVAILABLE both become ONLINE_DENIAL, so UNAVAILABLE converted forward
            // and then back comes out as DECLINE.
            case DECLINE:
            case UNAVAILABLE:
                return HostResponse.ONLINE_DENIAL;
            // UNKNOWN and any other value have no Aisino counterpart and give null.
            case UNKNOWN:
            default:
                return null;

        }
    }

    @Override
    public HostAnswerResult convertBackward(HostResponse data) {
        if (data == null) {
            return null;
        }
        switch (data) {
            case ONLINE_APPROVE:
                return HostAnswerResult.COMPLETE;
            case ONLINE_DENIAL:
                return HostAnswerResult.DECLINE;
            // Aisino responses other than approve and denial map to UNKNOWN.
            default:
                return HostAnswerResult.UNKNOWN;
        }
    }
}
