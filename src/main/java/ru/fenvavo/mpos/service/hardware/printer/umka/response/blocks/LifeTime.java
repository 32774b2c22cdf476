/*
 * Two registration counters and an expiration date-time string; nested in FsStatus and printed
 * inside FsStatus.toString.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

public class LifeTime {
    /**
     * No relation between the available and completed counts is checked here.
     */
    private Integer availableRegistrations;
    private Integer completedRegistrations;
    /**
     * Kept as unparsed text, like the date strings in FsStatus.
     */
    private String expirationDt;

    @Override
    public String toString() {
        // Unset fields print as "null".
        return "availableRegistrations: " + availableRegistrations + ", " +
                "completedRegistrations: " + completedRegistrations + ", " +
                "expirationDt: " + expirationDt;
    }

    public Integer getAvailableRegistrations() {
        return availableRegistrations;
    }

    public void setAvailableRegistrations(Integer availableRegistrations) {
        this.availableRegistrations = availableRegistrations;
    }

    public Integer getCompletedRegistrations() {
        return completedRegistrations;
    }

    public void setCompletedRegistrations(Integer completedRegistrations) {
        this.completedRegistrations = completedRegistrations;
    }

    public String getExpirationDt() {
        return expirationDt;
    }

    public void setExpirationDt(String expirationDt) {
        this.expirationDt = expirationDt;
    }
}
