// Stand-in for com.example.dmitry.roamlib.enums.TerminalType (ROAM reader SDK): EMV terminal type (tag 9F35).
package com.example.dmitry.roamlib.enums;

public enum TerminalType {
    ATTENDED_ONLINE_ONLY("21"),
    ATTENDED_OFFLINE_WITH_ONLINE("22"),
    ATTENDED_OFFLINE_ONLY("23"),
    UNATTENDED_ONLINE_ONLY("24"),
    UNATTENDED_OFFLINE_WITH_ONLINE("25"),
    UNATTENDED_OFFLINE_ONLY("26");

    private final String code;

    TerminalType(String code) {
        this.code = code;
    }

    /** By tag 9F35 value; anything unknown is the attended online-only terminal ("21"). */
    public static TerminalType getTerminalType(String code) {
        for (TerminalType type : values()) {
            if (type.code.equals(code)) return type;
        }
        return ATTENDED_ONLINE_ONLY;
    }
}
