/*
 * Implements the firmware preference contract by handing status and URL reads and writes to the
 * shared CurrentFirmwareHolder singleton. Firmware bytes are read from a file named by the
 * namespace given at construction. Status and URL queries return UNKNOWN or null when the holder
 * has no current information. A status query that brings a different serial number resets the
 * stored record before it answers.
 */
package ru.fenvavo.mpos.service.hardware.firmware.preference;

import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrentFirmwareInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.hardware.FileUtils;

public class PreferenceUpdateFirmwareManager implements PreferenceUpdateFirmwareController {

    /**
     * File name passed to FileUtils.getFile when firmware content is loaded; it is set once in the
     * constructor.
     */
    private String nameSpaceFirmware;

    public PreferenceUpdateFirmwareManager(String nameSpaceFirmware) {
        this.nameSpaceFirmware = nameSpaceFirmware;
    }
    
    @Override
    public UpdateFirmwareStatus isUpdateStatus(String serialNumber) {
        UpdateFirmwareStatus updateFirmwareStatus = UpdateFirmwareStatus.UNKNOWN;
        CurrentFirmwareInformation currentFirmwareInformation = CurrentFirmwareHolder.getInstance().getCurrentFirmwareInformation();
        return (currentFirmwareInformation != null) ? updateSerialNumber(currentFirmwareInformation, serialNumber) : updateFirmwareStatus;
    }

    /**
     * Resets the record only when serialNumber is non-null and differs ignoring case. With "ab12"
     * stored, passing "AB12" keeps the status. Passing "CD34" sets the status to UNKNOWN, clears
     * the URL, stores the new serial and writes all three back to the holder. A null serial
     * returns the current status untouched.
     */
    public UpdateFirmwareStatus updateSerialNumber(CurrentFirmwareInformation currentFirmwareInformation, String serialNumber) {
        if (serialNumber != null && !serialNumber.equalsIgnoreCase(currentFirmwareInformation.getSerialNumber())){
            currentFirmwareInformation.setUpdateFirmwareStatus(UpdateFirmwareStatus.UNKNOWN);
            currentFirmwareInformation.setUrl(null);
            currentFirmwareInformation.setSerialNumber(serialNumber);
            CurrentFirmwareHolder.getInstance().setCurrentFirmwareInformation(currentFirmwareInformation.getSerialNumber(),currentFirmwareInformation.getUpdateFirmwareStatus(), currentFirmwareInformation.getUrl());
        }
        return currentFirmwareInformation.getUpdateFirmwareStatus();
    }

    @Override
    public void updateStatus(UpdateFirmwareStatus updateFirmwareStatus) {
        CurrentFirmwareHolder.getInstance().setUpdateFirmwareStatusForCurrentFirmwareInformation(updateFirmwareStatus);
    }

    @Override
    public void updateFirmwareUrl(String sUrl) {
        CurrentFirmwareHolder.getInstance().setUrlForCurrentFirmwareInformation(sUrl);
    }

    @Override
    public byte[] loadFirmwareContent() {
        // The bytes come from a separate FileUtils.getOutput() call made after the stream call. If
        // reading throws, the exception is only printed and null is returned, so callers must
        // handle a null result.
        byte[] output = null;
        try {
            FileUtils.getInputStreamFromFile(FileUtils.getFile(nameSpaceFirmware));
            output = FileUtils.getOutput();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    @Override
    public String loadFirmwareUrl() {
        CurrentFirmwareInformation currentFirmwareInformation = CurrentFirmwareHolder.getInstance().getCurrentFirmwareInformation();
        return currentFirmwareInformation != null ? currentFirmwareInformation.getUrl() : null;
    }

    @Override
    public void loadHolder() {
       CurrentFirmwareHolder.getInstance().loadCurrentFirmwareHolder();
    }
}
