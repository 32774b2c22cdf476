/*
 * Maps each library public key to the Roam PublicKey type. Application id, index and key are
 * copied, the exponent goes through a Roam-specific rewrite, and no checksum is passed.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import com.example.dmitry.roamlib.external.PublicKey;

import java.util.ArrayList;
import java.util.List;

public class ConverterPublicKeyRoam extends ConverterPublicKey<PublicKey> {

    @Override
    public List<PublicKey> createPublicKeyList(List<ru.fenvavo.cardreaderlib.data.PublicKey> publicKeyList) {
        List<PublicKey> resultList = new ArrayList<>();

        // One output key is made per input key, keeping the input order.
        for (ru.fenvavo.cardreaderlib.data.PublicKey publicKey : publicKeyList) {
            resultList.add(new PublicKey(
                    publicKey.getApplicationId(),
                    publicKey.getIndex(),
                    publicKey.getKey(),
                    controlExponent(publicKey.getExponent())

            ));
        }

        return resultList;
    }

    // Exponent 010001 is passed to the Roam reader as FF
    private String controlExponent(String exponent) {
        // The match ignores case, so "010001" in any letter case becomes "FF"; null and every
        // other exponent are returned unchanged.
        return exponent != null && exponent.equalsIgnoreCase("010001") ? "FF" : exponent ;
    }
}
