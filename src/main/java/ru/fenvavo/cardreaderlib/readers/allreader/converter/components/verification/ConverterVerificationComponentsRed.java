/*
 * Produces the host answer as one TLV string built from the base tag map, minus the "91" entry.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * Converter for convert components to string TLV format
 */
public class ConverterVerificationComponentsRed extends ConverterVerificationComponents<String> {

    @Override
    public String createPaymentComponents(VerificationComponents verificationComponents,
                                          AuthorizationResponseCode authorizationResponseCode) {
        if (verificationComponents == null) {
            return null;
        }

        Map<String, String> tags = createMapTagsFromTlv(verificationComponents, authorizationResponseCode);
        if (tags != null) {
            // Removes the "91" entry even when it is only the default that appendTags added.
            tags.remove("91");
        }
        return TagUtils.buildTLV(tags);
    }
}
