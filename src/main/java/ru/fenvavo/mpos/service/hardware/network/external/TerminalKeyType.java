/*
 * Network key types, each tied to the code string used on the wire; getByCode parses a code and
 * falls back to Unknown.
 */
package ru.fenvavo.mpos.service.hardware.network.external;

public enum TerminalKeyType {
    Unknown(""),
    Tmp("TMP"),
    Tak("TAK"),
    Tpk("TPK"),
    Tdk("TDK");


    private String code;

    TerminalKeyType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static TerminalKeyType getByCode(String code) {
        // The match is exact and case-sensitive: "TAK" gives Tak, while "tak", null or any
        // unlisted code gives Unknown.
        if (code == null) {
            return Unknown;
        }
        for (TerminalKeyType type : values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }

        return Unknown;
    }
}
