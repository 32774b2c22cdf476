// Stand-in for com.example.dmitry.roamlib.enums.TypeReaderContactRoam (ROAM reader SDK).
package com.example.dmitry.roamlib.enums;

public enum TypeReaderContactRoam {
    UNKNOWN,
    CONTACT,
    CONTACTLESS
}
