/*
 * Fills the inherited reader version, serial number and KSN fields and returns each stored value.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

public class ReaderInfoAisina extends ReaderInfo {

    @Override
    public String createReaderVersion(Object data) {
       // Runs the inherited logic, then returns the readerVersion field instead of that call's
       // result.
       super.createReaderVersion(data);
       
        return readerVersion;
    }

    @Override
    public String createSerialNumber(Object data) {
        serialNumber = (String)data;
        return serialNumber;
    }

    @Override
    public String createKsn(Object data) {
        ksn = (String)data;
        return ksn;
    }


}
