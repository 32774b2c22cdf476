// Stand-in for ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction (Spire reader SDK).
package ru.fenvavo.util.spirelib.data.icc.enums;

public enum SpireCompletionAction {
    UNKNOWN,
    NO_REQUIRES,
    ADVICE_REQUIRED,
    CAPTURE_REQUIRED,
    REVERSAL_REQUIRED,
    REVERSAL_AND_CAPTURE_REQUIRED
}
