/*
 * Lists the four verification results a contactless read can report.
 */
package ru.fenvavo.aisino_common.enums;

/**
 * Cardholder verification a contactless card asked for.
 */
public enum ContactlessCvm {
    NoCvm,
    Signature,
    OnlinePin,
    Na
}
