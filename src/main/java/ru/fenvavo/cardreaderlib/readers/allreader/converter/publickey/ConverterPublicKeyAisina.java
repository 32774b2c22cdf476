/*
 * Converts the library's public key records into aisino_common PublicKey objects, one per input
 * entry and in the same order. Each checksum is computed with PublicKeyUtils.generateCheckSum over
 * the application id, index, key and exponent.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.cardreaderlib.util.PublicKeyUtils;

public class ConverterPublicKeyAisina extends ConverterPublicKey<PublicKey> {
    @Override
    public List<PublicKey> createPublicKeyList(List<ru.fenvavo.cardreaderlib.data.PublicKey> publicKeyList) {
        List<PublicKey> publicKeys = new ArrayList<>();
        // An empty input list yields an empty result, and a null list throws NullPointerException
        // when the loop starts.
        for(ru.fenvavo.cardreaderlib.data.PublicKey minerPublicKey : publicKeyList){
            // The checksum is built from the raw exponent, while the stored exponent passes
            // through controlExponent. The two agree only as long as controlExponent returns its
            // input unchanged.
            publicKeys.add(new PublicKey(minerPublicKey.getApplicationId(),
                    minerPublicKey.getIndex(),
                    minerPublicKey.getKey(),
                    controlExponent(minerPublicKey.getExponent()),
                    PublicKeyUtils.generateCheckSum(minerPublicKey.getApplicationId(),
                            minerPublicKey.getIndex(),
                            minerPublicKey.getKey(),
                            minerPublicKey.getExponent())));
        }

        return publicKeys;
    }

    /**
     * Returns the exponent string exactly as given.
     */
    private String controlExponent(String exponent) {
        return exponent;
    }
}
