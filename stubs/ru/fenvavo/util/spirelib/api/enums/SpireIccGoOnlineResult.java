// Stand-in for ru.fenvavo.util.spirelib.api.enums.SpireIccGoOnlineResult (Spire reader SDK).
package ru.fenvavo.util.spirelib.api.enums;

public enum SpireIccGoOnlineResult {
    AUTHORIZATION_SUCCESS
}
