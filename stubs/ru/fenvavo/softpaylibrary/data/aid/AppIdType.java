// Stand-in for ru.fenvavo.softpaylibrary.data/aid.AppIdType (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.data.aid;

public enum AppIdType {
    CONTACT,
    CONTACTLESS
}
