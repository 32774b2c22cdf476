// Stand-in for com.example.dmitry.roamlib.enums.ContactlessModeRoam (ROAM reader SDK): which
// contactless kinds (chip, magnetic-stripe emulation) the reader accepts.
package com.example.dmitry.roamlib.enums;

public enum ContactlessModeRoam {
    NONE(false, false),
    CHIP(true, false),
    MAGNETIC(false, true),
    CHIP_MAGNETIC(true, true);

    private final boolean chip;
    private final boolean magnetic;

    ContactlessModeRoam(boolean chip, boolean magnetic) {
        this.chip = chip;
        this.magnetic = magnetic;
    }

    public static ContactlessModeRoam getContactLessMode(boolean chip, boolean magnetic) {
        for (ContactlessModeRoam mode : values()) {
            if (mode.chip == chip && mode.magnetic == magnetic) return mode;
        }
        return CHIP_MAGNETIC;
    }
}
