/*
 * Maps each library public key to the Aisino PublicKey type. Application id, index, key and
 * exponent are copied, and a checksum from PublicKeyUtils.generateCheckSum over those same four
 * values is added.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.cardreaderlib.util.PublicKeyUtils;

public class ConverterPublicKeyAisino extends ConverterPublicKey<PublicKey> {

    @Override
    public List<PublicKey> createPublicKeyList(List<ru.fenvavo.cardreaderlib.data.PublicKey> publicKeyList) {
        List<PublicKey> resultList = new ArrayList<>();

        // One output key is made per input key, in input order; an empty list gives an empty list,
        // and a null list throws NullPointerException in the loop.
        for (ru.fenvavo.cardreaderlib.data.PublicKey publicKey : publicKeyList) {
            resultList.add(new PublicKey(
                    publicKey.getApplicationId(),
                    publicKey.getIndex(),
                    publicKey.getKey(),
                    controlExponent(publicKey.getExponent()),
                    PublicKeyUtils.generateCheckSum(publicKey.getApplicationId(),
                            publicKey.getIndex(),
                            publicKey.getKey(),
                            publicKey.getExponent())
            ));
        }

        return resultList;
    }

    /**
     * Returns the exponent unchanged, so Aisino receives the same exponent string the checksum was
     * computed from.
     */
    private String controlExponent(String exponent) {
        return exponent;
    }
}
