// Stand-in for com.example.dmitry.roamlib.enums.TypeTransRoam (ROAM reader SDK).
package com.example.dmitry.roamlib.enums;

public enum TypeTransRoam {
    UNNOUN,
    PAYMENT,
    REFUND,
    CANCEL
}
