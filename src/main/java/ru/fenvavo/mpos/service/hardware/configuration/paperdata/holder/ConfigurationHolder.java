/*
 * Process-wide singleton that holds the current reader's ConfigurationDB and ReaderTypeDb in
 * memory and loads and saves them through Paper. init must run before getInstance, which otherwise
 * throws IllegalStateException; each init replaces the instance with one holding empty records. A
 * typical flow loads both records by reader type and serial, fills in reader details with
 * setReaderInformation, stores configuration text with setConfigurationData, and writes with the
 * save methods. Storage keys are "ConfigurationID:" plus the serial, "ReaderType:" plus the type,
 * and "CurrentFirmware" plus the type with no separator. It can also scan stored configurations
 * for ones that have a URL and delete all of them.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder;

import android.content.Context;
import android.text.TextUtils;

import io.paperdb.Paper;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationDBData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.db.ConfigurationDB;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.db.NeedUpdateModel;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.db.ReaderTypeDb;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;

import timber.log.Timber;

public class ConfigurationHolder
{

    private static ConfigurationHolder instance;
    private        ConfigurationDB     configurationDB;
    private        ReaderTypeDb        readerTypeDb;
    /**
     * URL and isCritical live only in memory; nothing in this class persists them.
     */
    private        String              URL        = null;
    private        boolean             isCritical = false;
    private Context context;

    public synchronized static ConfigurationHolder getInstance()
    {
        if ( instance == null )
        {
            Timber.e( "ConfigurationHolder has not been initialized!" );
            throw new IllegalStateException( "ConfigurationHolder has not been initialized!" );
        }
        return instance;
    }

    public synchronized static void init( Context context )
    {
        instance = new ConfigurationHolder( context );
    }

    /**
     * Starts with empty records rather than null, so the getters return objects before any load.
     */
    private ConfigurationHolder( Context context )
    {
        this.context = context;
        createEmptyConfigurationDB();
        createEmptyReaderTypeDb();
    }

    public String getURL()
    {
        return URL;
    }

    public void setURL( String url )
    {
        this.URL = url;
    }

    public boolean isCritical()
    {
        return isCritical;
    }

    public void setCritical( boolean aCritical )
    {
        isCritical = aCritical;
    }

    private void createEmptyConfigurationDB()
    {
        configurationDB = new ConfigurationDB();
    }

    private void createEmptyReaderTypeDb()
    {
        readerTypeDb = new ReaderTypeDb();
    }

    public NeedUpdateModel needUpdateConfiguration()
    {
        NeedUpdateModel model = new NeedUpdateModel();
        // Scans every stored key; only keys starting with "ConfigurationID" are read as
        // configuration records.
        for ( String key : Paper.book().getAllKeys() )
        {
            // A failing read or cast on one key is swallowed, so the scan goes on with the
            // remaining keys.
            try
            {
                if ( key.startsWith( "ConfigurationID" ) )
                {
                    ConfigurationDB configurationDB = Paper.book().read( key );
                    if ( configurationDB != null && configurationCheck( configurationDB ) )
                    {
                        // The key suffix after the colon becomes the serial, e.g.
                        // "ConfigurationID:42" maps "42" to that record's URL.
                        model.setSerialNumberReader( key, configurationDB.getConfigurationDBData().getUrl() );
                    }
                }
            }
            catch ( Exception ignored )
            {
            }
        }
        return model;
    }

    public boolean configurationCheck( ConfigurationDB input )
    {
        // Rejects a null record, missing data, and a null or empty URL; only records passing all
        // four checks are added to the model.
        if ( input == null || input.getConfigurationDBData() == null || input.getConfigurationDBData().getUrl() == null
                || input.getConfigurationDBData().getUrl().equals( "" ) )
        {
            return false;
        }
        return true;
    }

    public void loadConfigurationAndReaderTypeDb( String readerType, String serialNumber )
    {
        // Each loader replaces its own field independently, so a failure in one does not affect
        // the other.
        loadReaderTypeDb( readerType );
        loadConfigurationDB( serialNumber );
    }

    private void loadConfigurationDB( String serialNumber )
    {
        Timber.d( "loadConfigurationDB inputData , " + serialNumber );
        // Cleared first, so a failed read falls back to an empty record instead of keeping the
        // previous reader's data.
        configurationDB = null;
        try
        {
            configurationDB = Paper.book().read( "ConfigurationID" + ":" + serialNumber );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        // Covers both a missing key and a read that threw, so the field is non-null after every
        // load.
        if ( configurationDB == null )
        {
            createEmptyConfigurationDB();
        }
    }

    private void loadReaderTypeDb( String readerType )
    {
        // Uses the same reset-then-fallback steps as loadConfigurationDB, keyed by reader type.
        readerTypeDb = null;
        try
        {
            readerTypeDb = Paper.book().read( "ReaderType" + ":" + readerType );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        if ( readerTypeDb == null )
        {
            createEmptyReaderTypeDb();
        }
    }

    public void saveConfigurationDB()
    {
        Timber.d( "saveConfigurationDB" );
        // Without a serial number there is no storage key, so the record is not written; write
        // errors are only printed.
        if ( configurationDB != null && !TextUtils.isEmpty( configurationDB.getSerialNumberReader() ) )
        {
            try
            {
                Paper.book().write( "ConfigurationID" + ":" + configurationDB.getSerialNumberReader(), configurationDB );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    public void saveReaderTypeDb()
    {
        // Skips writing until a reader type is set, for example by setReaderInformation.
        if ( readerTypeDb != null && !TextUtils.isEmpty( readerTypeDb.getReaderType() ) )
        {
            try
            {
                Paper.book().write( "ReaderType" + ":" + readerTypeDb.getReaderType(), readerTypeDb );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    public ConfigurationDBData getConfigurationData()
    {
        Timber.d( "getConfigurationData" );
        return ( configurationDB != null ) ? configurationDB.getConfigurationDBData() : null;
    }

    /**
     * The record must already hold a ConfigurationDBData, as setReaderInformation or a loaded
     * record provides; a null string makes the call do nothing.
     */
    public void setConfigurationData( String string, TypeUploadFirmwareConv typeUploadFile )
    {
        Timber.d( "setConfigurationData" );
        if ( configurationDB != null && string != null )
        {
            // Passes the text and upload type to the data object's saveConfig; the record is then
            // stored back and persisted under the lock.
            getConfigurationData().saveConfig( string, typeUploadFile );

            synchronized ( this )
            {
                configurationDB.setConfigurationDBData( getConfigurationData() );
                saveConfigurationDB();
            }
        }
    }

    public ConfigurationDB getConfigurationDB()
    {
        return configurationDB;
    }

    public ReaderTypeDb getReaderTypeDb()
    {
        return readerTypeDb;
    }

    public void setReaderInformation( String typeReader, String serialNumber, String firmwareVersion )
    {
        Timber.d( String.format( "setInformationReader" ) );
        if ( configurationDB != null )
        {
            synchronized ( this )
            {
                // Creates empty configuration data when it is missing, so a later
                // setConfigurationData has an object to update.
                if ( configurationDB.getConfigurationDBData() == null )
                {
                    configurationDB.setConfigurationDBData( new ConfigurationDBData() );
                }
                configurationDB.setTypeReader( typeReader );
                configurationDB.setSerialNumberReader( serialNumber );
                configurationDB.setFirmwareVersion( firmwareVersion );
                // Nothing is written here; saveConfigurationDB and saveReaderTypeDb must be called
                // to persist these details.
                configurationDB.setIdPublicKey( typeReader + serialNumber );
            }
        }
        if ( readerTypeDb != null )
        {
            synchronized ( this )
            {
                readerTypeDb.setReaderType( typeReader );
            }
        }
    }

    public void saveFirmwareFileToDb( String readerType, byte[] firmwareFile )
    {
        // Stored under "CurrentFirmware" followed directly by the type, e.g. type "T1" gives the
        // key "CurrentFirmwareT1".
        Paper.book().write( "CurrentFirmware" + readerType, firmwareFile );
    }

    public byte[] getFirmwareFileFromDb( String readerType )
    {
        // Returns null when nothing has been stored for the type.
        return Paper.book().read( "CurrentFirmware" + readerType );
    }

    public void clear()
    {
        try
        {
            final List<String> keys = Paper.book().getAllKeys();
            for ( int index = 0; index < keys.size(); index++ )
            {
                // Deletes only stored configuration records; reader-type records, firmware files
                // and the in-memory configurationDB are left as they are.
                if ( keys.get( index ).startsWith( "ConfigurationID" ) )
                {
                    Paper.book().delete( keys.get( index ) );
                }
            }
        }
        catch ( Exception exception )
        {
            exception.printStackTrace();
        }
    }

    public Context getContext()
    {
        return context;
    }
}
