/*
 * Firmware update states, each carrying a text field equal to its constant name, with getEnumField
 * turning text back into a constant.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum UpdateFirmwareStatus {
    UNKNOWN("UNKNOWN"),

    UPDATE_REQUIRED("UPDATE_REQUIRED"),

    REBOOT_REQUIRED("REBOOT_REQUIRED"),

    UP_TO_DATE("UP_TO_DATE");


    private String field;

    UpdateFirmwareStatus(String field) {
        this.field = field;
    }

    /**
     * Starts from UNKNOWN and skips the scan for null; otherwise an exact, case-sensitive match
     * wins, so REBOOT_REQUIRED returns REBOOT_REQUIRED and up_to_date returns UNKNOWN.
     */
    public static UpdateFirmwareStatus getEnumField(String field) {
        UpdateFirmwareStatus enumField = UNKNOWN;
        if (field != null) {
            for (UpdateFirmwareStatus enumValue : values()) {

                if (enumValue.getField().equals(field)) {
                    enumField = enumValue;
                    break;
                }
            }


        }
        return enumField;
    }

    public String getField() {
        return field;
    }
}
