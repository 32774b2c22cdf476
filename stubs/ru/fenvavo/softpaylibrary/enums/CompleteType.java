// Stand-in for ru.fenvavo.softpaylibrary.enums.CompleteType (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.enums;

public enum CompleteType {
    APPROVED,
    DECLINED
}
