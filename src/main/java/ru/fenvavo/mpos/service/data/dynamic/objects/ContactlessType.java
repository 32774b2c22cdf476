/*
 * Maps contactless card-type codes to constants, each carrying chip and magnetic-stripe flags.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum ContactlessType {
    UNKNOWN("", false, true),
    MAGNETIC("MAGNETIC", false, true),
    CHIP("CHIP", true, false),
    MAGNETIC_AND_CHIP("MAGNETIC/CHIP", true, true),

    ;

    private final String code;
    private final boolean magnetic;
    private final boolean chip;

    /**
     * Arguments come as code, chip, magnetic, while the fields are declared magnetic first, so
     * CHIP("CHIP", true, false) means chip true and magnetic false.
     */
    ContactlessType(String code, boolean chip, boolean magnetic) {
        this.code = code;
        this.magnetic = magnetic;
        this.chip = chip;
    }

    public String getCode() {
        return code;
    }

    /**
     * Case-sensitive exact match, so "MAGNETIC/CHIP" gives MAGNETIC_AND_CHIP; null or unmatched
     * codes give UNKNOWN, which reports magnetic true.
     */
    public static ContactlessType getByCode(String code) {
        for (ContactlessType ct : ContactlessType.values()) {
            if (ct.getCode().equals(code)) {
                return ct;
            }
        }
        return UNKNOWN;
    }

    public boolean isMagnetic() {
        return magnetic;
    }

    public boolean isChip() {
        return chip;
    }
}
