/*
 * Builds the library's PublicKey from the service-side conv, mapping null to null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;

public class PublicKeyConverter implements Converter<PublicKeyConv, PublicKey> {

    @Override
    public PublicKey convert(PublicKeyConv publicKeyConv) {
        // Constructor arguments are positional in the order application id, index, key, exponent,
        // checksum. Keep this order when either type changes, since arguments of the same type
        // would be swapped without the language flagging it.
        return ((publicKeyConv != null) ?
                new PublicKey(
                        publicKeyConv.getApplicationId(),
                        publicKeyConv.getIndex(),
                        publicKeyConv.getKey(),
                        publicKeyConv.getExponent(),
                        publicKeyConv.getCheckSum()
                ) :
                null);
    }

}
