/*
 * Builds the card reader library's request for encrypting data with a caller-supplied session key
 * from the service-side conv object, in one direction only.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.EncryptByCustomSessionKeyData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptByCustomSessionKeyDataConv;

public class EncryptByCustomSessionKeyDataConverter extends NullableConverter<EncryptByCustomSessionKeyDataConv, EncryptByCustomSessionKeyData> {

    @Override
    public EncryptByCustomSessionKeyData convertForward(EncryptByCustomSessionKeyDataConv encryptByCustomSessionKeyDataConv) {
        // The data to encrypt and the key are passed over unchanged, while the algorithm is
        // translated by a fresh EncryptByCustomSessionKeyAlgorithmConverter. This method does no
        // null check of its own and dereferences its argument directly.
        return new EncryptByCustomSessionKeyData(
                encryptByCustomSessionKeyDataConv.getDataToEncrypt(),
                encryptByCustomSessionKeyDataConv.getKey(),
                new EncryptByCustomSessionKeyAlgorithmConverter().convert(encryptByCustomSessionKeyDataConv.getAlgorithm()));
    }

}
