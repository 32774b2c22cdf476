// Stand-in for com.example.dmitry.roamlib.enums.CompleteAction (ROAM reader SDK).
package com.example.dmitry.roamlib.enums;

public enum CompleteAction {
    UNKNOWN,
    NO_REQUIRES,
    ADVICE,
    REVERSAL
}
