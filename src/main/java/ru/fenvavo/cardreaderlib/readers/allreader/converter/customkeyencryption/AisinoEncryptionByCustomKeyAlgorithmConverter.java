/*
 * Maps the library's custom-key encryption algorithm onto the Aisino enum of the same name,
 * constant by constant.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.customkeyencryption;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.EncryptionByCustomKeyAlgorithm;

public class AisinoEncryptionByCustomKeyAlgorithmConverter
        extends NullableConverter<EncryptionByCustomKeyAlgorithm, ru.fenvavo.aisino_common.enums.EncryptionByCustomKeyAlgorithm> {

    @Override
    protected ru.fenvavo.aisino_common.enums.EncryptionByCustomKeyAlgorithm convertForward(EncryptionByCustomKeyAlgorithm data) {
        switch (data) {
            case MAC:
                return ru.fenvavo.aisino_common.enums.EncryptionByCustomKeyAlgorithm.MAC;
            case TRIPLE_DES:
                return ru.fenvavo.aisino_common.enums.EncryptionByCustomKeyAlgorithm.TRIPLE_DES;
            // Any algorithm besides MAC and TRIPLE_DES is rejected with IllegalArgumentException
            // instead of getting a default, so adding a constant to the library enum needs a new
            // case here.
            default:
                throw new IllegalArgumentException("Bad encryption by custom key algorithm");
        }
    }
}
