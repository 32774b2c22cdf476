/*
 * Base converter from library public keys to a reader-specific key type, returning null unless a
 * subclass overrides createPublicKeyList.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;

public class ConverterPublicKey<T> {

    public List<T> createPublicKeyList(List<PublicKey> publicKeyList) {
        return null;
    }
}
