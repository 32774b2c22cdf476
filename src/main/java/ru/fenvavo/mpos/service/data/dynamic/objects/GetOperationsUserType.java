/*
 * User scope for a listing, CURRENT or ALL, resolved from a string code with UNKNOWN as the
 * fallback.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum GetOperationsUserType {
    UNKNOWN("UNKNOWN"),
    CURRENT("CURRENT"),
    ALL("ALL");

    private String code;

    GetOperationsUserType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The match ignores case, so "all" gives ALL. A null or unmatched code returns UNKNOWN, and so
     * does "unknown" itself.
     */
    public static GetOperationsUserType getByCode(String code) {
        for (GetOperationsUserType getOperationType : GetOperationsUserType.values()) {
            if (getOperationType.getCode().equalsIgnoreCase(code)) {
                return getOperationType;
            }
        }
        return UNKNOWN;
    }
}
