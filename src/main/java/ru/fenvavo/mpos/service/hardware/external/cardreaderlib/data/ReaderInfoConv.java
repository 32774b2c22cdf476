/*
 * Holds reader version, serial number and KSN strings, all null until set.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("ALL")
public class ReaderInfoConv {
    /**
     * protected, so subclasses can read or write these fields directly without going through the
     * create methods.
     */
    protected String readerVersion = null;
    protected String serialNumber = null;
    protected String ksn = null;

    /**
     * Stores the value and returns it, so a caller can assign and use it in one expression;
     * nothing else is created.
     */
    public String createReaderVersion(String readerVersion) {
        this.readerVersion = readerVersion;
        return this.readerVersion;
    }

    public String createSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this.serialNumber;
    }

    public String createKsn(String ksn) {
        this.ksn = ksn;
        return this.ksn;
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
}
