// Stand-in for com.example.dmitry.roamlib.external.enums.CardType (ROAM reader SDK).
package com.example.dmitry.roamlib.external.enums;

public enum CardType {
    MagneticStripe,
    ContactEMV,
    ContactlessEMV
}
