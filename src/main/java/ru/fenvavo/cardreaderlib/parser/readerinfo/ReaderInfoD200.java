/*
 * Sets the reader version from a device-information object's text and returns it; the other fields
 * keep the base class handling.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import ru.fenvavo.util.d200lib.dto.DeviceInformationData;

public class ReaderInfoD200 extends ReaderInfo {

    @Override
    public String createReaderVersion(Object readerVersionData) {
        readerVersion = ((DeviceInformationData) readerVersionData).getDeviceInformation();
        return readerVersion;
    }

}
