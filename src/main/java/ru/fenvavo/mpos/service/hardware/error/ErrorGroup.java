/*
 * Categories whose value decides which description AllError.getFinalDescription returns.
 */
package ru.fenvavo.mpos.service.hardware.error;

public enum ErrorGroup {
    SERVER,
    HOST_READER,
    HOST,
    READER,
    UNKNOWN,
    AUTHORIZATION;

}
