/*
 * Captures one key's data together with the reader type and serial. save() passes the key type and
 * key text to TerminalKeysHolder, which must already be initialised, to hash and store.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder;

import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;

public class TerminalKeysDataSaver
{

    private final KeyData keyData;
    private final String  cardReaderType;
    private final String  serialNumber;

    public TerminalKeysDataSaver( KeyData keyData, String cardReaderType, String serialNumber )
    {
        this.keyData = keyData;
        this.cardReaderType = cardReaderType;
        this.serialNumber = serialNumber;
    }

    public void save()
    {
        // The argument order is serial first, then reader type, matching saveTerminalKeysDB's
        // parameter list.
        TerminalKeysHolder.getInstance().saveTerminalKeysDB(
                keyData.getKeyType(),
                keyData.getKey(),
                serialNumber,
                cardReaderType
        );
    }
}
