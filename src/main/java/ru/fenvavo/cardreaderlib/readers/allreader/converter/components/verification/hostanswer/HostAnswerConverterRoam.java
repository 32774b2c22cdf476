/*
 * Two-way mapping between HostAnswerResult and the Roam HostResult; UNAVAILABLE has its own
 * OFFLINE value, so COMPLETE, DECLINE and UNAVAILABLE each come back unchanged after a forward and
 * backward trip.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer;

import com.example.dmitry.roamlib.enums.HostResult;

import ru.fenvavo.cardreaderlib.converter.NullableConverterDuo;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;

public class HostAnswerConverterRoam extends NullableConverterDuo<HostAnswerResult, HostResult> {

    @Override
    public HostResult convertForward(HostAnswerResult data) {
        switch (data) {
            case COMPLETE:
                return HostResult.ONLINE_APPROVE;
            case DECLINE:
                return HostResult.ONLINE_DENIAL;
            case UNAVAILABLE:
                return HostResult.OFFLINE;
            // UNKNOWN has no Roam equivalent and gives null.
            case UNKNOWN:
            default:
                return null;
        }
    }

    @Override
    public HostAnswerResult convertBackward(HostResult data) {
        switch (data) {
            case ONLINE_APPROVE:
                return HostAnswerResult.COMPLETE;
            case ONLINE_DENIAL:
                return HostAnswerResult.DECLINE;
            case OFFLINE:
                return HostAnswerResult.UNAVAILABLE;
            // Any Roam result other than the three listed becomes UNKNOWN.
            default:
                return HostAnswerResult.UNKNOWN;
        }
    }
}
