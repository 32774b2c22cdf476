// Stand-in for com.example.dmitry.roamlib.external.enums.ResponseType (ROAM reader SDK).
package com.example.dmitry.roamlib.external.enums;

public enum ResponseType {
    CONTACT_AMOUNT_DOL
}
