/*
 * Two-way mapping between HostAnswerResult and the WangPos HostResponseCode, with its own null
 * check in each direction.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer;

import m4bank.ru.wangposlib.enums.HostResponseCode;

import ru.fenvavo.cardreaderlib.converter.NullableConverterDuo;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;

public class HostAnswerConverterWangPos extends NullableConverterDuo<HostAnswerResult, HostResponseCode> {

    @Override
    public HostResponseCode convertForward(HostAnswerResult data) {
        if (data == null) {
            return null;
        }
        switch (data) {
            case COMPLETE:
                return HostResponseCode.ONLINE_APPROVE;
            // Only COMPLETE approves; DECLINE, UNAVAILABLE and UNKNOWN all become ONLINE_DENIAL,
            // so UNKNOWN sent forward and read back returns as DECLINE.
            case DECLINE:
            case UNAVAILABLE:
            default:
                return HostResponseCode.ONLINE_DENIAL;
        }
    }

    @Override
    public HostAnswerResult convertBackward(HostResponseCode data) {
        if (data == null) {
            return null;
        }
        switch (data) {
            case ONLINE_APPROVE:
                return HostAnswerResult.COMPLETE;
            case ONLINE_DENIAL:
                return HostAnswerResult.DECLINE;
            // WangPos codes other than approve and denial map to UNKNOWN.
            default:
                return HostAnswerResult.UNKNOWN;
        }
    }
}
