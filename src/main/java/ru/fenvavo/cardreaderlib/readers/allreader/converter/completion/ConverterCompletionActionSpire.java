/*
 * Translates completion actions in both directions between Spire's SpireCompletionAction and the
 * library's CompleteAction. Five values map one to one by name, so those survive a round trip
 * unchanged. Anything else becomes the UNKNOWN value of the target type.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.completion;

import ru.fenvavo.cardreaderlib.converter.NullableConverterDuo;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;

public class ConverterCompletionActionSpire extends
        NullableConverterDuo<SpireCompletionAction, CompleteAction> {

    @Override
    protected CompleteAction convertForward(SpireCompletionAction data) {
        // Each of the five named actions maps to the constant of the same name.
        switch (data) {
            case NO_REQUIRES:
                return CompleteAction.NO_REQUIRES;

            case ADVICE_REQUIRED:
                return CompleteAction.ADVICE_REQUIRED;

            case CAPTURE_REQUIRED:
                return CompleteAction.CAPTURE_REQUIRED;

            case REVERSAL_REQUIRED:
                return CompleteAction.REVERSAL_REQUIRED;

            case REVERSAL_AND_CAPTURE_REQUIRED:
                return CompleteAction.REVERSAL_AND_CAPTURE_REQUIRED;
        }
        // Reached for any Spire value outside the five listed, including its UNKNOWN.
        return CompleteAction.UNKNOWN;
    }

    @Override
    protected SpireCompletionAction convertBackward(CompleteAction data) {
        // This is the exact inverse of convertForward, so for example CAPTURE_REQUIRED goes
        // forward and back and comes out as CAPTURE_REQUIRED again.
        switch (data) {
            case NO_REQUIRES:
                return SpireCompletionAction.NO_REQUIRES;

            case ADVICE_REQUIRED:
                return SpireCompletionAction.ADVICE_REQUIRED;

            case CAPTURE_REQUIRED:
                return SpireCompletionAction.CAPTURE_REQUIRED;

            case REVERSAL_REQUIRED:
                return SpireCompletionAction.REVERSAL_REQUIRED;

            case REVERSAL_AND_CAPTURE_REQUIRED:
                return SpireCompletionAction.REVERSAL_AND_CAPTURE_REQUIRED;
        }
        // Reached for library values outside the five listed, such as UNKNOWN.
        return SpireCompletionAction.UNKNOWN;
    }
}
