/*
 * Serializable record of one reader's TMK, with the reader serial number, reader type and public
 * key id stored alongside it. Every field starts null and is filled by its setter. No field is
 * checked against the others, so callers must keep them consistent.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.db;

import java.io.Serializable;

import ru.fenvavo.mpos.service.hardware.configuration.data.TmkData;

/**
 * TMK record of one reader, stored in Paper under "TmkDB:<serial>".
 */
public class TmkDB
        implements Serializable
{
    /**
     * When this record goes through Java serialization, a non-null TmkData must itself be
     * Serializable.
     */
    private TmkData tmkData = null;

    /**
     * These strings are stored only as given; nothing here derives one from another.
     */
    private String serialNumberReader = null;
    private String typeReader         = null;
    private String idPublicKey        = null;

    public TmkData getTmkData()
    {
        return tmkData;
    }

    public void setTmkData( TmkData tmkData )
    {
        this.tmkData = tmkData;
    }

    public String getSerialNumberReader()
    {
        return serialNumberReader;
    }

    public void setSerialNumberReader( String serialNumberReader )
    {
        this.serialNumberReader = serialNumberReader;
    }

    public String getTypeReader()
    {
        return typeReader;
    }

    public void setTypeReader( String typeReader )
    {
        this.typeReader = typeReader;
    }

    public String getIdPublicKey()
    {
        return idPublicKey;
    }

    public void setIdPublicKey( String idPublicKey )
    {
        this.idPublicKey = idPublicKey;
    }
}
