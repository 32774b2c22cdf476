/*
 * Holds reader values that are set directly through setters instead of parsed from device data,
 * and returns them from the overridden getters.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

public class ReaderInfoTest extends ReaderInfo {

    /**
     * These fields hide the same-named base class fields, so the inherited create methods write
     * fields these getters never read, and the getters return only what the setters stored.
     */
    private String ksn;
    private String readerVersion;
    private String serialNumber;

    @Override
    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    @Override
    public String getReaderVersion() {
        return readerVersion;
    }

    public void setReaderVersion(String readerVersion) {
        this.readerVersion = readerVersion;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

}
