/*
 * Converts SoftPay completion actions into the library's CompleteAction in one direction only,
 * returning UNKNOWN for any value without a match.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.completion;

import ru.fenvavo.cardreaderlib.converter.Converter;
import ru.fenvavo.softpaylibrary.enums.CompleteAction;

public class ConverterCompletionActionSoftPay implements Converter<CompleteAction, ru.fenvavo.cardreaderlib.enums.CompleteAction> {
    @Override
    public ru.fenvavo.cardreaderlib.enums.CompleteAction convert(CompleteAction data) {

        // This class adds no null check before the switch, so a null argument throws
        // NullPointerException when the switch runs.
        switch (data) {
            case ADVICE:
                return ru.fenvavo.cardreaderlib.enums.CompleteAction.ADVICE_REQUIRED;

            case NO_REQUIRES:
                return ru.fenvavo.cardreaderlib.enums.CompleteAction.NO_REQUIRES;

            case REVERSAL:
                return ru.fenvavo.cardreaderlib.enums.CompleteAction.REVERSAL_REQUIRED;
        }
        // Any SoftPay value other than ADVICE, NO_REQUIRES or REVERSAL ends up here.
        return ru.fenvavo.cardreaderlib.enums.CompleteAction.UNKNOWN;
    }
}
