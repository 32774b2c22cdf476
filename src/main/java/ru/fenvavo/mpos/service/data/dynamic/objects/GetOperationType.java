/*
 * Operation listing mode that resolves from a string code, falling back to UNKNOWN.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum GetOperationType {
    UNKNOWN("UNKNOWN"),
    DAILY("DAILY"),
    SHOW("SHOW"),
    SEARCH("SEARCH"),
    SHOW_ALL("SHOW_ALL");

    private String code;

    GetOperationType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The match ignores case, so "show_all" gives SHOW_ALL. A null code matches nothing and
     * returns UNKNOWN.
     */
    public static GetOperationType getByCode(String code) {
        for (GetOperationType getOperationType : GetOperationType.values()) {
            if (getOperationType.getCode().equalsIgnoreCase(code)) {
                return getOperationType;
            }
        }
        return UNKNOWN;
    }
}
