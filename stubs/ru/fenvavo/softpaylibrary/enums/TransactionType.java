// Stand-in for ru.fenvavo.softpaylibrary.enums.TransactionType (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.enums;

public enum TransactionType {
    INCOMING,
    INCOMING_REFUND
}
