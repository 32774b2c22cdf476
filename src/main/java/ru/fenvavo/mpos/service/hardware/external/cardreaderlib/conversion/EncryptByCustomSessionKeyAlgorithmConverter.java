/*
 * Maps the service's EncryptionByCustomSessionKeyAlgorithm to the library's
 * EncryptionByCustomKeyAlgorithm, one to one for MAC and TRIPLE_DES.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.EncryptionByCustomKeyAlgorithm;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.EncryptionByCustomSessionKeyAlgorithm;

public class EncryptByCustomSessionKeyAlgorithmConverter
        extends NullableConverter<EncryptionByCustomSessionKeyAlgorithm, EncryptionByCustomKeyAlgorithm> {

    @Override
    protected EncryptionByCustomKeyAlgorithm convertForward(EncryptionByCustomSessionKeyAlgorithm algorithm) {
        // Switching on a null enum throws NullPointerException. Any constant other than the two
        // handled reaches default and throws IllegalArgumentException, so a new algorithm needs
        // its own case here.
        switch (algorithm) {
            case MAC:
                return EncryptionByCustomKeyAlgorithm.MAC;
            case TRIPLE_DES:
                return EncryptionByCustomKeyAlgorithm.TRIPLE_DES;
            default:
                throw new IllegalArgumentException("Bad encyption by custom key algorithm type");
        }
    }

}
