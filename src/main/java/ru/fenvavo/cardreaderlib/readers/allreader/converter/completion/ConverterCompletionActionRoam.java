/*
 * Translates completion actions in both directions between Roam's CompleteAction and the library's
 * CompleteAction. Values with no counterpart fall back to UNKNOWN, so converting a value there and
 * back can change it.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.completion;

import com.example.dmitry.roamlib.enums.CompleteAction;

import ru.fenvavo.cardreaderlib.converter.NullableConverterDuo;

public class ConverterCompletionActionRoam
        extends NullableConverterDuo<CompleteAction, ru.fenvavo.cardreaderlib.enums.CompleteAction> {

    @Override
    protected ru.fenvavo.cardreaderlib.enums.CompleteAction convertForward(CompleteAction data) {
        // ADVICE, NO_REQUIRES and REVERSAL have direct counterparts. Any other Roam value leaves
        // the switch.
        switch (data) {
            case ADVICE:
                return ru.fenvavo.cardreaderlib.enums.CompleteAction.ADVICE_REQUIRED;

            case NO_REQUIRES:
                return ru.fenvavo.cardreaderlib.enums.CompleteAction.NO_REQUIRES;

            case REVERSAL:
                return ru.fenvavo.cardreaderlib.enums.CompleteAction.REVERSAL_REQUIRED;
        }
        // Reached for every Roam value not listed above.
        return ru.fenvavo.cardreaderlib.enums.CompleteAction.UNKNOWN;
    }

    @Override
    protected CompleteAction convertBackward(ru.fenvavo.cardreaderlib.enums.CompleteAction data) {
        // REVERSAL_AND_CAPTURE_REQUIRED collapses to REVERSAL, so it returns as REVERSAL_REQUIRED
        // and the capture part is lost. CAPTURE_REQUIRED becomes UNKNOWN.
        switch (data) {
            case NO_REQUIRES:
                return CompleteAction.NO_REQUIRES;

            case ADVICE_REQUIRED:
                return CompleteAction.ADVICE;

            case REVERSAL_REQUIRED:
                return CompleteAction.REVERSAL;

            case REVERSAL_AND_CAPTURE_REQUIRED:
                return CompleteAction.REVERSAL;

            case CAPTURE_REQUIRED:
                return CompleteAction.UNKNOWN;
        }
        // Reached for library values not named in the switch, such as UNKNOWN.
        return CompleteAction.UNKNOWN;
    }
}
