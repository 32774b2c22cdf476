/*
 * Copies a stored public key's application id, index, key, exponent and checksum into the
 * reader-layer PublicKeyConv one to one, with no checks or defaults.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.PublicKey;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;

public class PublicKeyConverter implements Converter<PublicKey, PublicKeyConv> {

    @Override
    public PublicKeyConv convert(PublicKey source) {
        return new PublicKeyConv(
                source.getApplicationId(),
                source.getKeyIndex(),
                source.getKey(),
                source.getKeyExponent(),
                source.getCheckSum());
    }

}
