/*
 * Does the same field-by-field copy as the Aisino variant, with the WangPos
 * EncryptedHashesContainer as the source and the library container as the result.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.data;

import m4bank.ru.wangposlib.mac.EncryptedHashesContainer;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;

public class EncryptedHashesContainerWangPosConverter
        extends NullableConverter<EncryptedHashesContainer,
            ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer> {

    @Override
    protected ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer convertForward(EncryptedHashesContainer data) {
        // Each of the four getters feeds the builder setter of the same name, so the library
        // container holds the source values unchanged.
        return new ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer.Builder()
                .autoReversalEwk(data.getAutoReversalEwk())
                .autoReversalMac(data.getAutoReversalMac())
                .ewk(data.getEwk())
                .mac(data.getMac())
                .build();
    }
}
