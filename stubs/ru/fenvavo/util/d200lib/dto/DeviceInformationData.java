// Stand-in for ru.fenvavo.util.d200lib.dto.DeviceInformationData (PAX D200 reader SDK).
package ru.fenvavo.util.d200lib.dto;

public class DeviceInformationData {

    private final String deviceInformation;

    public DeviceInformationData(String deviceInformation) {
        this.deviceInformation = deviceInformation;
    }

    public String getDeviceInformation() {
        return deviceInformation;
    }
}
