/*
 * Converts library public keys to SoftPay PublicKey objects through the java9 stream backport.
 * Each key keeps its application id, index, key and exponent, and gains a checksum computed by
 * PublicKeyUtils over those same four values.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.cardreaderlib.util.PublicKeyUtils;
import ru.fenvavo.softpaylibrary.data.PublicKey;

public class ConverterPublicKeysSoftPay extends ConverterPublicKey<PublicKey> {

    @Override
    public List<PublicKey> createPublicKeyList(List<ru.fenvavo.cardreaderlib.data.PublicKey> publicKeyList) {
        // StreamSupport.stream wraps the list, each element is mapped independently, and the
        // results are collected in encounter order; an empty input yields an empty list.
        return StreamSupport.stream(publicKeyList)
                .map((publicKey) -> new PublicKey(
                        publicKey.getApplicationId(),
                        publicKey.getIndex(),
                        publicKey.getKey(),
                        publicKey.getExponent(),
                        PublicKeyUtils.generateCheckSum(
                                publicKey.getApplicationId(),
                                publicKey.getIndex(),
                                publicKey.getKey(),
                                publicKey.getExponent())
                )).collect(Collectors.toList());
    }
}
