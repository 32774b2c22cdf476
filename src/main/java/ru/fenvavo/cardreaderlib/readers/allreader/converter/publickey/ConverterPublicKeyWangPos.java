/*
 * Builds a WangPos key record for each library public key. Application id, index, key and exponent
 * are copied, a checksum over those four values is added, and two fixed "01" arguments and a
 * trailing null are filled in.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.ArrayList;
import java.util.List;

import m4bank.ru.wangposlib.dto.PublicKeyWangPos;

import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.util.PublicKeyUtils;

public class ConverterPublicKeyWangPos extends ConverterPublicKey<PublicKeyWangPos> {

    @Override
    public List<PublicKeyWangPos> createPublicKeyList(List<PublicKey> publicKeyList) {
        List<PublicKeyWangPos> resultList = new ArrayList<>();

        for (PublicKey publicKey : publicKeyList) {

            // The two "01" values and the null are the same for every key; only the copied fields
            // and the checksum differ from key to key.
            resultList.add(new PublicKeyWangPos(
                    publicKey.getApplicationId(),
                    "01",
                    publicKey.getIndex(),
                    publicKey.getKey(),
                    publicKey.getExponent(),
                    PublicKeyUtils.generateCheckSum(publicKey.getApplicationId(),
                                publicKey.getIndex(),
                                publicKey.getKey(),
                                publicKey.getExponent()),
                "01", null));
        }
        // The result has the input's size and order, and a null input list throws
        // NullPointerException from the for-each loop.
        return resultList;
    }
}
