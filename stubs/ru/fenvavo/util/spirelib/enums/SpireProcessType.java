// Stand-in for ru.fenvavo.util.spirelib.enums.SpireProcessType (Spire reader SDK).
package ru.fenvavo.util.spirelib.enums;

public enum SpireProcessType {
    CONTACTLESS_FAIL_FORWARD_TO_ICC_OR_SWIPED
}
