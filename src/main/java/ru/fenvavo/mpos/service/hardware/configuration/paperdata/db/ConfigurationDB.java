/*
 * Serializable per-reader record that ConfigurationHolder stores in Paper under "ConfigurationID:"
 * plus the reader serial number. It groups the reader's configuration data, serial number, type,
 * firmware version, firmware update status and a public-key id. Equality and hash use only the
 * configuration data, serial, type and key id. Two records that differ only in firmware version or
 * update status therefore compare equal.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.db;

import java.io.Serializable;

import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationDBData;

public class ConfigurationDB
        implements Serializable
{

    /**
     * Null until set; ConfigurationHolder.setReaderInformation creates an empty instance when it
     * finds null here.
     */
    private ConfigurationDBData configurationDBData = null;

    private String serialNumberReader = null;
    private String typeReader = null;
    private String firmwareVersion = null;

    /**
     * Starts as UNKNOWN rather than null, so a new record that has never been updated still has a
     * status.
     */
    private UpdateFirmwareStatus updateStatus = UpdateFirmwareStatus.UNKNOWN;
    /**
     * ConfigurationHolder.setReaderInformation fills this with the type and serial joined
     * together, e.g. type "T1" and serial "42" give "T142".
     */
    private String idPublicKey               = null;

    public ConfigurationDBData getConfigurationDBData()
    {
        return configurationDBData;
    }

    public void setConfigurationDBData( ConfigurationDBData configurationDBData )
    {
        this.configurationDBData = configurationDBData;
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

    public String getFirmwareVersion()
    {
        return firmwareVersion;
    }

    public void setFirmwareVersion( String firmwareVersion )
    {
        this.firmwareVersion = firmwareVersion;
    }

    public UpdateFirmwareStatus getUpdateStatus()
    {
        return updateStatus;
    }

    public void setUpdateStatus( UpdateFirmwareStatus updateStatus )
    {
        this.updateStatus = updateStatus;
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
        ConfigurationDB that = (ConfigurationDB) o;
        // Each field check treats two nulls as equal and a null against a non-null as unequal;
        // otherwise it uses the field's own equals.
        if ( configurationDBData != null ? !configurationDBData.equals( that.configurationDBData ) : that.configurationDBData != null )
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
        // Combines the same four fields as equals with the usual multiplier of 31 and 0 for null,
        // so equal records hash equally.
        int result = configurationDBData != null ? configurationDBData.hashCode() : 0;
        result = 31 * result + ( serialNumberReader != null ? serialNumberReader.hashCode() : 0 );
        result = 31 * result + ( typeReader != null ? typeReader.hashCode() : 0 );
        result = 31 * result + ( idPublicKey != null ? idPublicKey.hashCode() : 0 );
        return result;
    }
}
