package ru.fenvavo.mpos.service.transactions.data;

public enum CorrectionType {
    /**
     * Самостоятельно
     */
    INDEPENDENTLY(0),

    /**
     * Предписание
     */
    PRESCRIBED(1);

    private int code;

    CorrectionType(int code) {
        this.code = code;
    }

    /**
     * Null or unknown codes fall back to INDEPENDENTLY; for example, 1 gives PRESCRIBED and 5
     * gives INDEPENDENTLY.
     */
    public static CorrectionType getByCode(Integer code) {
        if (code == null)
            return INDEPENDENTLY;
        for (CorrectionType correctionType : CorrectionType.values()) {
            if (code == correctionType.getCode())
                return correctionType;
        }
        return INDEPENDENTLY;
    }

    public int getCode() {
        return code;
    }
}
