/*
 * Holds what a PIN entry produced: the offline flag, PIN block, key serial number string and
 * entry-mode bytes, all set once by the constructor and only read afterwards.
 */
package ru.fenvavo.asinalib.transaction;

public class PinEnterResult {

    /**
     * The constructor replaces this two-byte default, so getEntryMode returns whatever array the
     * caller passed.
     */
    private byte[] entryMode = new byte[2];
    private String pinBlock;
    private String ksn;
    private boolean bOffline;
    
    public PinEnterResult(boolean bOffline, String pinBlock, byte[] entryMode, String ksn){
        this.pinBlock = pinBlock;
        this.entryMode = entryMode;
        this.ksn = ksn;
        this.bOffline = bOffline;
    }

    public String getKsn() {
        return ksn;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public byte[] getEntryMode() {
        return entryMode;
    }

    public boolean getbOffline(){
        return this.bOffline;
    }
    
}
