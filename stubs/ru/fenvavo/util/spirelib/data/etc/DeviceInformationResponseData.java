// Stand-in for ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData (Spire reader SDK).
package ru.fenvavo.util.spirelib.data.etc;

public class DeviceInformationResponseData {
    private final String versionNumber;
    private final String serialNumber;

    public DeviceInformationResponseData(String versionNumber, String serialNumber) {
        this.versionNumber = versionNumber;
        this.serialNumber = serialNumber;
    }

    public String getVersionNumber() { return versionNumber; }
    public String getSerialNumber() { return serialNumber; }
}
