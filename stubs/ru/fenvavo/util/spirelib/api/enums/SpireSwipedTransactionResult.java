// Stand-in for ru.fenvavo.util.spirelib.api.enums.SpireSwipedTransactionResult (Spire reader SDK).
package ru.fenvavo.util.spirelib.api.enums;

public enum SpireSwipedTransactionResult {
    APPROVED,
    DECLINED
}
