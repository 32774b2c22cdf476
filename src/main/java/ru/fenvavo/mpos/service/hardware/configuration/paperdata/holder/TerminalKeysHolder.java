/*
 * Singleton that keeps hashes of terminal keys, not the key text itself, as one TerminalKeysDB per
 * KeyType, both in a map and in Paper. saveTerminalKeysDB hashes key text and writes the record,
 * while loadTerminalKeysDB reads a stored record back into the map. isEqualsTerminalKeysData
 * hashes new key text and compares it with the held hash. init must run before getInstance, which
 * otherwise throws IllegalStateException.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder;

import io.paperdb.Paper;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.hardware.configuration.paperdata.db.TerminalKeysDB;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.utils.HashUtils;

import timber.log.Timber;

public class TerminalKeysHolder
{

    private static TerminalKeysHolder             instance;
    /**
     * Holds at most one record per key type for the current reader; entries come only from loading
     * or saving.
     */
    private        HashMap<KeyType, TerminalKeysDB> terminalKeysDBHashMap = new HashMap<>();

    public synchronized static TerminalKeysHolder getInstance()
    {
        if ( instance == null )
        {
            Timber.e( "KeyHolder has not been initialized!" );
            throw new IllegalStateException( "KeyHolder has not been initialized!" );
        }
        return instance;
    }

    public synchronized static void init()
    {
        instance = new TerminalKeysHolder();
    }

    private TerminalKeysHolder()
    {
    }

    public void loadTerminalKeysDB( KeyType type, String cardReaderType, String serialNumberReader )
    {
        Timber.d( "loadTerminalKeysDB inputData " + cardReaderType + ", " + serialNumberReader );
        String key = createKeyDbIdentifier( type.name(), cardReaderType, serialNumberReader );
        try
        {
            // Paper returns the supplied empty TerminalKeysDB when the key is absent, so a missing
            // record still produces a map entry.
            terminalKeysDBHashMap.put( type, Paper.book().read( key, new TerminalKeysDB() ) );
        }
        catch ( Exception e )
        {
            // After a failed read the type has no entry, so getTerminalKeyHash needs a later load
            // or save for it.
            terminalKeysDBHashMap.remove( type );
            e.printStackTrace();
        }
    }

    private String createKeyDbIdentifier( String terminalKeyType, String cardReaderType, String serialNumber )
    {
        // Joins the parts with no separators, e.g. type name "A", reader "R1" and serial "42" give
        // "TerminalKey:AR142".
        return String.format( "TerminalKey:%s%s%s", terminalKeyType, cardReaderType, serialNumber );
    }

    private static String getHashSum( String content )
    {
        String hashSum = null;
        try
        {
            // Returns null when hashing throws; later comparisons treat that null as a mismatch.
            hashSum = HashUtils.calculateHash( content, "MD5" );
        }
        catch ( IOException | NoSuchAlgorithmException e )
        {
            e.printStackTrace();
        }
        return hashSum;
    }

    public String getTerminalKeyHash( KeyType type )
    {
        Timber.d( String.format( "getKeyHash" ) );
        // The type needs a map entry from an earlier load or save; the hash itself may be null for
        // an empty record.
        return terminalKeysDBHashMap.get( type ).getKeyHash();
    }

    public void saveTerminalKeysDB( KeyType type, String keyData, String serialNumber, String cardReaderType )
    {
        Timber.d( String.format( "setKeyHash" ) );
        synchronized ( this )
        {
            // Null key text changes nothing, either in memory or in storage.
            if ( keyData != null )
            {
                // Makes sure an entry exists, so the hash can be set even without a prior load.
                createNewKeyDbIfNull( type );
                terminalKeysDBHashMap.get( type ).setKeyHash( getHashSum( keyData ) );
                Timber.d( String.format( "saveTerminalKeysDB" ) );
                writeKeyHash( type, serialNumber, cardReaderType );
            }
        }
    }

    private void createNewKeyDbIfNull( KeyType type )
    {
        if ( terminalKeysDBHashMap.get( type ) == null )
        {
            terminalKeysDBHashMap.put( type, new TerminalKeysDB() );
        }
    }

    private void writeKeyHash( KeyType type, String serialNumberReader, String cardReaderType )
    {
        // Writes only when the serial is non-null and the reader type is non-empty; otherwise the
        // new hash stays in memory only.
        if ( serialNumberReader != null && cardReaderType.length() > 0 )
        {
            String key = createKeyDbIdentifier( type.name(), cardReaderType, serialNumberReader );
            try
            {
                Paper.book().write( key, terminalKeysDBHashMap.get( type ) );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    public void clear()
    {
        try
        {
            StreamSupport.stream( Paper.book().getAllKeys() ).filter( key -> key.startsWith( "TerminalKey" ) )
                    .forEach( key -> Paper.book().delete( key ) );
        }
        catch ( Exception exception )
        {
            exception.printStackTrace();
        }
        finally
        {
            // Runs even when deletion fails, so the in-memory hashes are dropped in every case.
            terminalKeysDBHashMap.clear();
        }
    }

    public static boolean isEqualsTerminalKeysData( String keyData, KeyType type )
    {
        // Hashes the incoming text with the same helper that saving uses, so identical key text
        // gives identical hashes.
        String storedHashSum = TerminalKeysHolder.getInstance().getTerminalKeyHash( type );
        return isEqualsTerminalKeysData( getHashSum( keyData ), storedHashSum );
    }

    private static boolean isEqualsTerminalKeysData( String keyHashSum, String storedKeyHashSum )
    {
        // A null on either side counts as different, so a type with no stored hash never matches.
        if ( keyHashSum != null && storedKeyHashSum != null )
        {
            boolean isEqualsHashSum = keyHashSum.equals( storedKeyHashSum );
            Timber.d( String.format( "terminal keys data %b", isEqualsHashSum ) );
            return isEqualsHashSum;

        }
        else
        {
            Timber.d( String.format( "terminal keys data false" ) );
            return false;
        }
    }
}
