/*
 * Fills the inherited reader fields for one reader type: the version is left to the base class
 * method, while the serial number and KSN arrive as strings and are stored as given.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

public class ReaderInfoAisino extends ReaderInfo {

    @Override
    public String createReaderVersion(Object readerVersionData) {
        super.createReaderVersion(readerVersionData);
        return readerVersion;
    }

    @Override
    public String createSerialNumber(Object serialNumberData) {
        serialNumber = (String) serialNumberData;
        return serialNumber;
    }

    @Override
    public String createKsn(Object ksnData) {
        ksn = (String) ksnData;
        return ksn;
    }

}
