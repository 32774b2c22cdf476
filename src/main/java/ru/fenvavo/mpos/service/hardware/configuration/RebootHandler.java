/*
 * Shared flag telling the reboot step whether earlier commands need the reader restarted.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

public interface RebootHandler {
    boolean isRequiredReboot();
    void setRequiredReboot(boolean isRequiredReboot);
}
