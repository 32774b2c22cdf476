/*
 * A serializable record with a single string field, which stays null until setKeyHash is called.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.db;

import java.io.Serializable;

/**
 * Hash of one terminal key loaded into the reader, stored in Paper under
 * "TerminalKey:<type><readerType><serial>".
 */
public class TerminalKeysDB
        implements Serializable
{
    /**
     * Null means no hash has been stored yet for this key.
     */
    private String keyHash = null;

    public String getKeyHash()
    {
        return keyHash;
    }

    public void setKeyHash( String keyHash )
    {
        this.keyHash = keyHash;
    }
}
