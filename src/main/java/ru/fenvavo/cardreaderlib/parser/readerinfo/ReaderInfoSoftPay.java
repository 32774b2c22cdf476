/*
 * Stores the serial number and KSN, which must be given as strings, and returns them; the reader
 * version is left to the base class.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

public class ReaderInfoSoftPay extends ReaderInfo {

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
