/*
 * Each create method both stores its value and returns it, so a caller can feed raw data straight
 * in and use the result. A null input leaves the field as it was, so calling a create method with
 * null returns the current value unchanged. toString prints all three values and shows an unset
 * one as the text null.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

/**
 * Information about a connected reader: firmware version, serial number and KSN. Each reader
 * family overrides the create methods to take the values from its own raw data; the base takes the
 * value's text, and a null value keeps the previous one.
 */
public class ReaderInfo {

    protected String readerVersion = null;
    protected String serialNumber = null;
    protected String ksn = null;

    public String createReaderVersion(Object readerVersionData) {
        // Any non-null object is accepted, and its toString decides the stored text: an Integer 42
        // becomes "42".
        if (readerVersionData != null) {
            readerVersion = readerVersionData.toString();
        }
        return readerVersion;
    }

    public String createSerialNumber(Object serialNumberData) {
        if (serialNumberData != null) {
            serialNumber = serialNumberData.toString();
        }
        return serialNumber;
    }

    public String createKsn(Object ksnData) {
        if (ksnData != null) {
            ksn = ksnData.toString();
        }
        return ksn;
    }

    public String getReaderVersion() {
        return readerVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getKsn() {
        return ksn;
    }

    @Override
    public String toString() {
        return "ReaderInfo{readerVersion='" + readerVersion + "', serialNumber='" + serialNumber
                + "', ksn='" + ksn + "'}";
    }
}
