// Stand-in for com.example.dmitry.roamlib.enums.TypeComplete (ROAM reader SDK).
package com.example.dmitry.roamlib.enums;

public enum TypeComplete {
    COMPLETE,
    DECLINE,
    ADVICE_REQUIRED
}
