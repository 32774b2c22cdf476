/*
 * Converts the library's CA public keys into the reader library's key objects and wraps them in a
 * CakeysDto, returning null when there is nothing to convert.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.CakeysDto;

/**
 * @hide
 */
public class CaKeysCreator {

    public CakeysDto create(List<PublicKey> arrayPublicKeys) {

        CakeysDto result = null;

        List<ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey> publicKeys = null;
        ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey publicKey = null;
        if (arrayPublicKeys != null && arrayPublicKeys.size() > 0) {

            for (PublicKey item : arrayPublicKeys) {
                if (item == null) {
                    continue;
                }
                // The list is created only at the first non-null key, so null, empty or all-null
                // input leaves it null and the method returns null.
                if (publicKeys == null) {
                    publicKeys = new ArrayList<>();
                }


                ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey.Builder builder =
                        new ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey.Builder();
                // rid is taken from the key's application id field.
                builder.rid(item.getApplicationId());
                builder.index(item.getIndex());
                builder.checkSum(item.getCheckSum());
                // Exponent text maps this way: null gives 3, "ff" in any case gives 65537, and
                // anything else goes through decimal Integer.parseInt, so "03" gives 3 and
                // non-decimal text throws NumberFormatException.
                builder.exponent(item.getExponent() != null ?
                        item.getExponent().equalsIgnoreCase("ff") ? 65537 : Integer.parseInt(item.getExponent()) : 3);
                builder.key(item.getKey());

                publicKey = builder.build();

                publicKeys.add(publicKey);


            }


            // The DTO is built only when at least one key was converted.
            if (publicKeys != null) {
                CakeysDto.Builder cakeysDtoBuilder = new CakeysDto.Builder();
                cakeysDtoBuilder.keys(publicKeys);
                result = cakeysDtoBuilder.build();
            }

        }


        return result;
    }

}
