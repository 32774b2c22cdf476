// Stand-in for ru.fenvavo.softpaylibrary.enums.HostResponse (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.enums;

public enum HostResponse {
    COMPLETE,
    DECLINE,
    UNAVAILABLE
}
