/*
 * Lists firmware update statuses, each with a string field matching its name.
 */
package ru.fenvavo.mpos.service.data.dynamic;

/**
 * Defined supported statuses for the firmware during update process
 */
public enum FirmwareStatus {
    UNKNOWN("UNKNOWN"),
    DOWNLOAD_REQUIRED("DOWNLOAD_REQUIRED"),
    DOWNLOADED("DOWNLOADED"),
    SAVED("SAVED");

    private String field;

    FirmwareStatus(String field) {
        this.field = field;
    }

    /**
     * Matches the exact, case-sensitive field text: "SAVED" gives SAVED, while "saved", an unknown
     * string or null gives UNKNOWN.
     */
    public static FirmwareStatus getEnumField(String status) {
        FirmwareStatus returnedValue = UNKNOWN;
        if (status != null) {
            for (FirmwareStatus firmwareStatus : FirmwareStatus.values()) {
                if (firmwareStatus.getField().equals(status)) {
                    return firmwareStatus;
                }
            }
        }
        return returnedValue;
    }

    public String getField() {
        return field;
    }
}
