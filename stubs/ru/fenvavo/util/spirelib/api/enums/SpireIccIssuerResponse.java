// Stand-in for ru.fenvavo.util.spirelib.api.enums.SpireIccIssuerResponse (Spire reader SDK).
package ru.fenvavo.util.spirelib.api.enums;

public enum SpireIccIssuerResponse {
    APPROVED
}
