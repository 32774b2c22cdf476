/*
 * Packs host verification components into a Roam PaymentData holding the mapped host result, the
 * hex-encoded auth code and the base tag map with its defaults; null components give null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import com.example.dmitry.roamlib.data.external.PaymentData;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer.HostAnswerConverterRoam;

/**
 * Converter for convert components to {@link PaymentData} format
 */
public class ConverterVerificationComponentsRoam extends ConverterVerificationComponents<PaymentData> {

    @Override
    public PaymentData createPaymentComponents(VerificationComponents verificationComponents,
                                               AuthorizationResponseCode authorizationResponseCode) {
        if (verificationComponents == null) {
            return null;
        }

        PaymentData paymentData = new PaymentData();
        paymentData.setHostResult(new HostAnswerConverterRoam().forward(verificationComponents.getHostAnswerResult()));
        // Unlike the other converters here, the auth code is hex-encoded character by character
        // via authCodeToHex; null stays null.
        paymentData.setAuthCode(authCodeToHex(verificationComponents.getAuthCode()));
        // The map includes the default authentication data and response code whenever the host TLV
        // lacked them.
        paymentData.setTlvTags(createMapTagsFromTlv(verificationComponents, authorizationResponseCode));
        return paymentData;
    }
}
