/*
 * Maps each EncryptionByCustomSessionKeyType constant to the hardware
 * EncryptionByCustomSessionKeyAlgorithm of the same name, for use by
 * EncryptByCustomSessionKeyDtoConverter.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.EncryptionByCustomSessionKeyAlgorithm;

public class EncryptionByCusstomSessionKeyAlgorithmTypeConverter extends NullableConverter<EncryptionByCustomSessionKeyType,
        EncryptionByCustomSessionKeyAlgorithm> {

    @Override
    protected EncryptionByCustomSessionKeyAlgorithm convertForward(EncryptionByCustomSessionKeyType encryptionByCustomSessionKeyType) {
        // A null type reaching this switch throws NullPointerException.
        switch (encryptionByCustomSessionKeyType) {
            case MAC:
                return EncryptionByCustomSessionKeyAlgorithm.MAC;
            case TRIPLE_DES:
                return EncryptionByCustomSessionKeyAlgorithm.TRIPLE_DES;
            // Reached only by a type constant with no case above, which then fails instead of
            // being given a default algorithm.
            default:
                throw new java.lang.IllegalArgumentException("Unknown encryption by custom key type");
        }
    }
}
