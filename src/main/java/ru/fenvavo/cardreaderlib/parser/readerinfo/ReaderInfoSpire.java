/*
 * Takes the reader version and the serial number from a Spire device-information response, the
 * version from its version number after the base class call. Both casts fail on any other object
 * type.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;

public class ReaderInfoSpire extends ReaderInfo {

    @Override
    public String createReaderVersion(Object readerVersionData) {
        super.createReaderVersion(readerVersionData);
        readerVersion = ((DeviceInformationResponseData) readerVersionData).getVersionNumber();
        return readerVersion;
    }

    @Override
    public String createSerialNumber(Object serialNumberData) {
        serialNumber = ((DeviceInformationResponseData) serialNumberData).getSerialNumber();
        return serialNumber;
    }

}
