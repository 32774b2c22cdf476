/*
 * Lists the outcomes of a host answer, with UNKNOWN for unclassified results.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum HostAnswerResultConv {
    DECLINE,
    COMPLETE,
    UNAVAILABLE,
    UNKNOWN
}
