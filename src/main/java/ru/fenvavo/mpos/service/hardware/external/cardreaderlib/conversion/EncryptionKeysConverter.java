/*
 * Turns the service-side encryption key set into the card reader library's EncryptionKeys, in one
 * direction only.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.EncryptionKeys;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptionKeysConv;

public class EncryptionKeysConverter implements Converter<EncryptionKeysConv, EncryptionKeys> {

    @Override
    public EncryptionKeys convert(EncryptionKeysConv encryptionKeysConv) {
        final EncryptionKeys encryptionKeys;
        // A null input yields null rather than an empty EncryptionKeys, so callers must handle a
        // null result.
        if (encryptionKeysConv != null) {
            encryptionKeys = new EncryptionKeys();
            // The data, MAC generation and PIN encryption keys are each copied one to one through
            // setters on a freshly created object.
            encryptionKeys.setDataEncryptionKey(encryptionKeysConv.getDataEncryptionKey());
            encryptionKeys.setMacGenerationKey(encryptionKeysConv.getMacGenerationKey());
            encryptionKeys.setPinEncryptionKey(encryptionKeysConv.getPinEncryptionKey());
        } else {
            encryptionKeys = null;
        }
        return encryptionKeys;
    }

}
