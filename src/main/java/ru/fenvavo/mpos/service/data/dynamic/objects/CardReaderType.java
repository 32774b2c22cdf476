/*
 * Lists card reader models, each with a numeric string code and a host flag; only ICMP, D200,
 * ICMP_UPOS and ORANGE_ROAM_PAD set that flag to true.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum CardReaderType {

    UNKNOWN("0"),
    DEFTUN("1"),
    SINGULAR("2"),
    CCT_RED("4"),
    ROAM_DATA("5"),
    RP350N("6"),
    WISE_PAD("7"),
    ROAM_PAD("8"),
    QPOS("9"),
    ICMP("10", true),

    SPIRE("11"),

    D200("12", true),

    ROAM_PAD_NFC("13"),

    ICMP_UPOS("14", true),

    WANG_POS("15"),

    ORANGE_ROAM_PAD("16", true),

    FAKE_READER("17"),

    AISINO("18"),

    AISINO_A90("19"),

    SOFT_PAY("20");

    private String code;
    private boolean host;

    /**
     * Constants given only a code get host set to false.
     */
    CardReaderType(String code) {
        this(code, false);
    }

    CardReaderType(String code, boolean host) {
        this.host = host;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Exact string match, so "07" or " 7" gives UNKNOWN rather than WISE_PAD; "0" and null also
     * end at UNKNOWN.
     */
    public static CardReaderType getByCode(String code) {
        for (CardReaderType cr : CardReaderType.values()) {
            if (cr.getCode().equals(code)) {
                return cr;
            }
        }
        return UNKNOWN;
    }

    public boolean isHost() {
        return host;
    }
}
