/*
 * Reads the reader version and the serial number from the same information-result object, using
 * its Pn value as the version and its Sn value as the serial number; any other object type fails
 * the cast.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import m4bank.ru.icmplibrary.dto.InformationResultData;

public class ReaderInfoIcmp extends ReaderInfo {

    @Override
    public String createReaderVersion(Object readerVersionData) {
        readerVersion = ((InformationResultData) readerVersionData).getPn();
        return readerVersion;
    }

    @Override
    public String createSerialNumber(Object serialNumberData) {
        serialNumber = ((InformationResultData) serialNumberData).getSn();
        return serialNumber;
    }

}
