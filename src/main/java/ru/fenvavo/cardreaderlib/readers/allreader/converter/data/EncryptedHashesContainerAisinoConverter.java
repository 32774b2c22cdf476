/*
 * Copies the four hash fields of an Aisino EncryptedHashesContainer into a new library
 * EncryptedHashesContainer through its Builder.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.data;

import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;

public class EncryptedHashesContainerAisinoConverter
        extends NullableConverter<EncryptedHashesContainer, ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer> {

    @Override
    protected ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer convertForward(EncryptedHashesContainer data) {
        // Values pass through unchanged: auto-reversal EWK and MAC first, then EWK and MAC.
        return new ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer.Builder()
                .autoReversalEwk(data.getAutoReversalEwk())
                .autoReversalMac(data.getAutoReversalMac())
                .ewk(data.getEwk())
                .mac(data.getMac())
                .build();
    }
}
