/*
 * Reader kinds, each with a fixed string code; SelectCardReaderManager switches on them to pick a
 * builder.
 */
package ru.fenvavo.connectionreaders.activate.enums;

public enum  ReaderType {
    UNKNOWN("0"),
    DEFTUN("1"),
    SINGULAR("2"),
    CCT_RED("4"),
    ROAM_DATA("5"),
    RP350N("6"),
    WISE_PAD("7"),
    ROAM_PAD("8"),
    QPOS("9"),
    ICMP("10"),
    SPIRE("11"),
    D200("12"),
    ROAM_PAD_NFC("13"),
    ICMP_UPOS("14"),
    WANG_POS("15"),
    ORANGE_ROAM_PAD("16"),
    FAKE_READER("17"),
    AISINO("18"),
    AISINO_A90("19"),
    SOFT_PAY("20");

    private final String code;

    ReaderType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Linear scan comparing codes as exact strings; a null, unlisted or padded code such as "3" or
     * " 5" returns UNKNOWN rather than null.
     */
    public static ReaderType getByCode(String code) {
        for (ReaderType item : ReaderType.values()) {
            if (item.getCode().equals(code)) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
