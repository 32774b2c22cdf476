// Stand-in for ru.fenvavo.util.spirelib.api.enums.SpireTransactionType (Spire reader SDK).
package ru.fenvavo.util.spirelib.api.enums;

public enum SpireTransactionType {
    UNKNOWN,
    PAYMENT,
    REFUND,
    REVERSAL
}
