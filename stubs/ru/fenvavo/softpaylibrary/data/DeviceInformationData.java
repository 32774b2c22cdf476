// Stand-in for ru.fenvavo.softpaylibrary.data.DeviceInformationData (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.data;

public class DeviceInformationData {
    private final String serialNumber;
    private final String ksn;

    public DeviceInformationData(String serialNumber, String ksn) {
        this.serialNumber = serialNumber;
        this.ksn = ksn;
    }

    public String getSerialNumber() { return serialNumber; }
    public String getKsn() { return ksn; }
}
