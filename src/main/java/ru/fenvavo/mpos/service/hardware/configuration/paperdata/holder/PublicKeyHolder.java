/*
 * Singleton that keeps the current reader's PublicKeyDB in memory and loads and saves it in Paper
 * under "PublicKeyID:" plus the reader serial number. init must run before getInstance, which
 * otherwise throws IllegalStateException. Callers load by serial, set the reader details and the
 * key list, then call savePublicKeyDB to persist. Each setPublicKeyList call with a non-null list
 * also compares the new list with the held one. It leaves the result in a static flag that
 * isEqualsList reads.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder;

import io.paperdb.Paper;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.db.PublicKeyDB;

import timber.log.Timber;

public class PublicKeyHolder
{

    private static PublicKeyHolder instance;
    private        PublicKeyDB     publicKeyDB;
    /**
     * Static, so it is shared across instances and is not reset by init; false until the first
     * comparison.
     */
    private static boolean         isEqualsList;

    public synchronized static PublicKeyHolder getInstance()
    {
        if ( instance == null )
        {
            Timber.e( "PublicKeyHolder has not been initialized!" );
            throw new IllegalStateException( "PublicKeyHolder has not been initialized!" );
        }
        return instance;
    }

    public synchronized static void init()
    {
        instance = new PublicKeyHolder();
    }

    private PublicKeyHolder()
    {
        createNullLoadPublicKeyDB();
    }

    private void createNullLoadPublicKeyDB()
    {
        publicKeyDB = new PublicKeyDB();
    }

    public void loadPublicKeyDB( String typeReader, String serialNumberReader )
    {
        // The reader type is only logged; the record is looked up by serial alone.
        Timber.d( "loadPublicKeyDB inputData " + typeReader + ", " + serialNumberReader );
        // Reset first, so a failed read yields a fresh empty record rather than the previous
        // reader's keys.
        publicKeyDB = null;
        try
        {
            publicKeyDB = Paper.book().read( "PublicKeyID" + ":" + serialNumberReader );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        if ( publicKeyDB == null )
        {
            createNullLoadPublicKeyDB();
        }
    }

    public void savePublicKeyDB()
    {
        Timber.d( String.format( "savePublicKeyDB" ) );
        if ( publicKeyDB != null )
        {
            // The serial forms the storage key, so a record without one is not written.
            if ( publicKeyDB.getSerialNumberReader() != null && publicKeyDB.getSerialNumberReader().length() > 0 )
            {
                try
                {
                    Paper.book().write( "PublicKeyID" + ":" + publicKeyDB.getSerialNumberReader(), publicKeyDB );
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public List<PublicKey> getPublicKeyList()
    {
        Timber.d( String.format( "getPublicKeys" ) );
        return ( publicKeyDB != null ) ? publicKeyDB.getPublicKeyList() : null;
    }

    public void setPublicKeyList( List<PublicKey> publicKeyList )
    {
        Timber.d( String.format( "setPublicKeyList" ) );
        // A null list leaves both the held list and the comparison flag unchanged.
        if ( publicKeyDB != null && publicKeyList != null )
        {
            // Compares against the old list before it is replaced; only the static flag keeps the
            // result.
            isEqualsPublicKey( publicKeyList, publicKeyDB.getPublicKeyList() );

            synchronized ( this )
            {
                // Changes only the in-memory record; savePublicKeyDB persists it.
                publicKeyDB.setPublicKeyList( publicKeyList );
            }
        }
    }

    public String getTypeReader()
    {
        return ( publicKeyDB != null ) ? publicKeyDB.getTypeReader() : null;
    }

    public String getSerialNumberReader()
    {
        return ( publicKeyDB != null ) ? publicKeyDB.getSerialNumberReader() : null;
    }

    public String getIdPublicKeyRealm()
    {
        return ( publicKeyDB != null ) ? publicKeyDB.getIdPublicKey() : null;
    }

    public void setInformationReader( String typeReader, String serialNumberReader )
    {
        Timber.d( String.format( "setInformationReader" ) );
        if ( publicKeyDB != null )
        {
            synchronized ( this )
            {
                publicKeyDB.setTypeReader( typeReader );
                publicKeyDB.setSerialNumberReader( serialNumberReader );
                // The key id is the type followed directly by the serial, with no separator.
                publicKeyDB.setIdPublicKey( typeReader + serialNumberReader );
            }
        }
    }

    public void clear()
    {
        try
        {
            final List<String> keys = Paper.book().getAllKeys();
            for ( int index = 0; index < keys.size(); index++ )
            {
                // Deletes every stored public key record; the in-memory publicKeyDB is kept.
                if ( keys.get( index ).startsWith( "PublicKeyID" ) )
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

    /**
     * Returns true only when both lists are non-empty and List.equals holds, which needs the same
     * order and equal PublicKey elements; a null or empty list on either side gives false.
     */
    private boolean isEqualsPublicKey( List<PublicKey> newList, List<PublicKey> oldList )
    {
        if ( newList != null && !newList.isEmpty() )
        {
            if ( oldList != null && !oldList.isEmpty() )
            {
                Timber.d( String.format( "isEqualsPublicKey true" ) );
                return isEqualsList = newList.equals( oldList );
            }
        }
        Timber.d( String.format( "isEqualsPublicKey false" ) );
        return isEqualsList = false;
    }

    /**
     * Reports the result of the latest setPublicKeyList call with a non-null list.
     */
    public static boolean isEqualsList()
    {
        Timber.d( String.format( "isEqualsList " + isEqualsList ) );
        return isEqualsList;
    }
}
