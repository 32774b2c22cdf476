/*
 * Maps reader serial numbers to configuration URLs, filled by
 * ConfigurationHolder.needUpdateConfiguration.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.db;

import java.util.HashMap;
import java.util.Map;

public class NeedUpdateModel
{

    private Map<String, String> serialNumberReaderList = new HashMap<>();

    public Map<String, String> getSerialNumberReaders()
    {
        return serialNumberReaderList;
    }

    public void setSerialNumberReader( String paperKey, String url )
    {
        // Keeps the text after the first colon, e.g. "ConfigurationID:42" becomes "42"; a key with
        // no colon is kept whole.
        String serialNumber = paperKey.substring( paperKey.indexOf( ":" ) + 1 );
        serialNumberReaderList.put( serialNumber, url );
    }

}
