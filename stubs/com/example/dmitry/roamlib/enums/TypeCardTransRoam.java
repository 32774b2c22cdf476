// Stand-in for com.example.dmitry.roamlib.enums.TypeCardTransRoam (ROAM reader SDK).
package com.example.dmitry.roamlib.enums;

public enum TypeCardTransRoam {
    UNNOUN,
    CONTACT_EMV,
    CONTACTLESS_EMV,
    MAGNETIC_STRIPE
}
