/*
 * Builds the Aisino request for encrypting data with a caller-supplied session key from the
 * library's request, passing the data and key through and converting the algorithm.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.customkeyencryption;

import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.EncryptByCustomSessionKeyData;

public class AisinoEncryptByCustomSessionKeyDataConverter extends NullableConverter<EncryptByCustomSessionKeyData, ru.fenvavo.aisino_common.data.EncryptByCustomSessionKeyData> {

    @Override
    protected ru.fenvavo.aisino_common.data.EncryptByCustomSessionKeyData convertForward(EncryptByCustomSessionKeyData data) {
        // The algorithm goes through AisinoEncryptionByCustomKeyAlgorithmConverter, whose
        // convertForward throws IllegalArgumentException for anything but MAC and TRIPLE_DES; the
        // master key type is fixed to AK.
        return new ru.fenvavo.aisino_common.data.EncryptByCustomSessionKeyData(
                data.getDataToEncrypt(), data.getKey(),
                new AisinoEncryptionByCustomKeyAlgorithmConverter().convert(data.getEncryptionAlgorithm()),
                MasterKeyType.AK  // special parameter for this use case
        );
    }
}
