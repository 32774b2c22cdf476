/*
 * Serializable per-reader-type record of firmware details: the download URL, version, status and a
 * critical flag. ConfigurationHolder stores it in Paper under "ReaderType:" plus the type.
 * Equality and hash use the reader type, URL, critical flag and version, but not firmwareStatus.
 * Records that differ only in status therefore compare equal and hash alike.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.db;

import java.io.Serializable;

import ru.fenvavo.mpos.service.data.dynamic.FirmwareStatus;

public class ReaderTypeDb
        implements Serializable
{
    /**
     * The storage key suffix; ConfigurationHolder.saveReaderTypeDb writes nothing while this is
     * null or empty.
     */
    private String readerType        = null;
    private String firmwareUrl       = null;
    private String firmwareVersion   = null;
    /**
     * Has no initial value, so it stays null until setFirmwareStatus is called; isFirmwareCritical
     * defaults to false.
     */
    private FirmwareStatus firmwareStatus;
    private boolean        isFirmwareCritical;

    public String getReaderType()
    {
        return readerType;
    }

    public void setReaderType( String readerType )
    {
        this.readerType = readerType;
    }

    public String getFirmwareUrl()
    {
        return firmwareUrl;
    }

    public void setFirmwareUrl( String firmwareUrl )
    {
        this.firmwareUrl = firmwareUrl;
    }

    public boolean getIsFirmwareCritical()
    {
        return isFirmwareCritical;
    }

    public void setIsFirmwareCritical( boolean isFirmwareCritical )
    {
        this.isFirmwareCritical = isFirmwareCritical;
    }

    public String getFirmwareVersion()
    {
        return firmwareVersion;
    }

    public FirmwareStatus getFirmwareStatus()
    {
        return firmwareStatus;
    }

    public void setFirmwareStatus( FirmwareStatus firmwareStatus )
    {
        this.firmwareStatus = firmwareStatus;
    }

    public void setFirmwareVersion( String firmwareVersion )
    {
        this.firmwareVersion = firmwareVersion;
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
        ReaderTypeDb reader = (ReaderTypeDb) o;
        // Null-safe comparisons: two nulls match, while null against non-null does not.
        if ( readerType != null ? !readerType.equals( reader.readerType ) : reader.readerType != null )
        {
            return false;
        }
        if ( firmwareUrl != null ? !firmwareUrl.equals( reader.firmwareUrl ) : reader.firmwareUrl != null )
        {
            return false;
        }
        if ( isFirmwareCritical != reader.isFirmwareCritical )
        {
            return false;
        }
        return firmwareVersion != null ? firmwareVersion.equals( reader.firmwareVersion ) : reader.firmwareVersion == null;
    }

    @Override
    public int hashCode()
    {
        int result = readerType != null ? readerType.hashCode() : 0;
        result = 31 * result + ( firmwareUrl != null ? firmwareUrl.hashCode() : 0 );
        // The boolean adds 1 or 0, mixed in the same field order that equals checks.
        result = 31 * result + ( isFirmwareCritical ? 1 : 0 );
        result = 31 * result + ( firmwareVersion != null ? firmwareVersion.hashCode() : 0 );
        return result;
    }
}
