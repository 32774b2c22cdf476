// Stand-in for com.example.dmitry.roamlib.external.ReaderVersionInfo (ROAM reader SDK): the full
// version record of an RP750 reader.
package com.example.dmitry.roamlib.external;

import java.util.ArrayList;
import java.util.List;

public class ReaderVersionInfo {

    public String hardwareType;
    public FileVersionInfo bootFileVersion;
    public FileVersionInfo controlFileVersion;
    public String emvKernelVersion;
    public String keyVersion;
    public String pedVersion;
    public String fontFileVersion;
    public List<FileVersionInfo> userFileVersions = new ArrayList<>();
    public String productSerialNumber;
    public String bluetoothMacAddress;
    public List<FileVersionInfo> parameterFileVersions = new ArrayList<>();

    public String getHardwareType() { return hardwareType; }
    public FileVersionInfo getBootFileVersion() { return bootFileVersion; }
    public FileVersionInfo getControlFileVersion() { return controlFileVersion; }
    public String getEmvKernelVersion() { return emvKernelVersion; }
    public String getKeyVersion() { return keyVersion; }
    public String getPedVersion() { return pedVersion; }
    public String getFontFileVersion() { return fontFileVersion; }
    public List<FileVersionInfo> getUserFileVersions() { return userFileVersions; }
    public String getProductSerialNumber() { return productSerialNumber; }
    public String getBluetoothMacAddress() { return bluetoothMacAddress; }
    public List<FileVersionInfo> getParameterFileVersions() { return parameterFileVersions; }
}
