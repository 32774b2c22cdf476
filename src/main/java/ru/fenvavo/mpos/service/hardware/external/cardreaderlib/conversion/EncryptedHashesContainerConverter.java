/*
 * Copies the four encrypted hash values between the card reader library's EncryptedHashesContainer
 * and the service's class of the same simple name, in both directions. Because the simple names
 * clash, the service type is always written fully qualified.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;

public class EncryptedHashesContainerConverter extends NullableConverterDuo<EncryptedHashesContainer, ru.fenvavo.mpos.service.data.EncryptedHashesContainer> {

    @Override
    protected ru.fenvavo.mpos.service.data.EncryptedHashesContainer convertForward(EncryptedHashesContainer encryptedHashesContainer) {
        // Both directions copy the same four fields, auto reversal EWK and MAC plus EWK and MAC,
        // through a builder. A field added to either container has to be added to both methods, or
        // it is silently dropped.
        return new ru.fenvavo.mpos.service.data.EncryptedHashesContainer.Builder()
                .autoReversalEwk(encryptedHashesContainer.getAutoReversalEwk())
                .autoReversalMac(encryptedHashesContainer.getAutoReversalMac())
                .ewk(encryptedHashesContainer.getEwk())
                .mac(encryptedHashesContainer.getMac())
                .build();
    }

    @Override
    protected EncryptedHashesContainer convertBackward(ru.fenvavo.mpos.service.data.EncryptedHashesContainer encryptedHashesContainer) {
        return new EncryptedHashesContainer.Builder()
                .autoReversalEwk(encryptedHashesContainer.getAutoReversalEwk())
                .autoReversalMac(encryptedHashesContainer.getAutoReversalMac())
                .ewk(encryptedHashesContainer.getEwk())
                .mac(encryptedHashesContainer.getMac())
                .build();
    }

}
