// Stand-in for com.example.dmitry.roamlib.external.enums.ResponseType (ROAM reader SDK).
package com.example.dmitry.roamlib.external.enums;

public enum ResponseType {
    CONTACT_AMOUNT_DOL,
    CONTACT_ONLINE_DOL,
    CONTACT_RESPONSE_DOL,
    CONTACTLESS_ONLINE_DOL,
    MAGNETIC_CARD_DATA
}
