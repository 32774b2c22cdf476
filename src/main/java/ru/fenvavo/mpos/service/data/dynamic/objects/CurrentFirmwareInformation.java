/*
 * Mutable holder that pairs a device serial number with a firmware update status and a URL. Its
 * setters return this, so updates can be chained.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class CurrentFirmwareInformation {

    private String serialNumber;
    private UpdateFirmwareStatus updateFirmwareStatus;
    private String url;

    public CurrentFirmwareInformation(String serialNumber, UpdateFirmwareStatus updateFirmwareStatus, String url) {
        this.serialNumber = serialNumber;
        this.updateFirmwareStatus = updateFirmwareStatus;
        this.url = url;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Returning this lets calls chain, e.g. info.setSerialNumber(s).setUrl(u).
     */
    public CurrentFirmwareInformation setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public UpdateFirmwareStatus getUpdateFirmwareStatus() {
        return updateFirmwareStatus;
    }

    public CurrentFirmwareInformation setUpdateFirmwareStatus(UpdateFirmwareStatus updateFirmwareStatus) {
        this.updateFirmwareStatus = updateFirmwareStatus;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public CurrentFirmwareInformation setUrl(String url) {
        this.url = url;
        return this;
    }
}
