/*
 * Serializable per-reader record of a public key list that PublicKeyHolder keeps in Paper under
 * "PublicKeyID:" plus the reader serial number. Besides the list it holds the reader serial, the
 * reader type and a key id that PublicKeyHolder builds as the type followed by the serial.
 * Equality and hash cover all four fields. List equality follows List.equals, so both element
 * order and PublicKey.equals matter.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.db;

import java.io.Serializable;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;

public class PublicKeyDB
        implements Serializable
{
    /**
     * Null until PublicKeyHolder.setPublicKeyList stores a non-null list.
     */
    private List<PublicKey> publicKeyList = null;

    /**
     * Must be non-empty for PublicKeyHolder.savePublicKeyDB to write the record, because it forms
     * the storage key.
     */
    private String serialNumberReader = null;
    private String typeReader         = null;
    private String idPublicKey        = null;

    public List<PublicKey> getPublicKeyList()
    {
        return publicKeyList;
    }

    public void setPublicKeyList( List<PublicKey> publicKeyList )
    {
        this.publicKeyList = publicKeyList;
    }

    public String getSerialNumberReader()
    {
        return serialNumberReader;
    }

    public String getTypeReader()
    {
        return typeReader;
    }

    public void setSerialNumberReader( String serialNumberReader )
    {
        this.serialNumberReader = serialNumberReader;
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

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        PublicKeyDB that = (PublicKeyDB) o;
        // Null-safe comparison: two null lists match, while a null list against a non-null one
        // does not.
        if ( publicKeyList != null ? !publicKeyList.equals( that.publicKeyList ) : that.publicKeyList != null )
        {
            return false;
        }
        if ( serialNumberReader != null ? !serialNumberReader.equals( that.serialNumberReader ) : that.serialNumberReader != null )
        {
            return false;
        }
        if ( typeReader != null ? !typeReader.equals( that.typeReader ) : that.typeReader != null )
        {
            return false;
        }
        return idPublicKey != null ? idPublicKey.equals( that.idPublicKey ) : that.idPublicKey == null;

    }

    @Override
    public int hashCode()
    {
        // Combines the same fields as equals with a multiplier of 31 and 0 for null, which keeps
        // hash and equality consistent.
        int result = publicKeyList != null ? publicKeyList.hashCode() : 0;
        result = 31 * result + ( serialNumberReader != null ? serialNumberReader.hashCode() : 0 );
        result = 31 * result + ( typeReader != null ? typeReader.hashCode() : 0 );
        result = 31 * result + ( idPublicKey != null ? idPublicKey.hashCode() : 0 );
        return result;
    }
}
