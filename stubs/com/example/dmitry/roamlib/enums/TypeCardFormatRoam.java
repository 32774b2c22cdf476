// Stand-in for com.example.dmitry.roamlib.enums.TypeCardFormatRoam (ROAM reader SDK).
package com.example.dmitry.roamlib.enums;

public enum TypeCardFormatRoam {
    DEFAULT,
    VISA,
    MASTER_CARD,
    MAESTRO
}
