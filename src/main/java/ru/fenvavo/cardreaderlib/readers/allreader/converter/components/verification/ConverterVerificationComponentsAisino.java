/*
 * Builds the Aisino completion data from host verification components. The base class supplies a
 * tag map with defaults, from which the authorization response code, issuer authentication data
 * and issuer scripts are pulled, while the host answer and auth code come straight from the
 * components. Null components give null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer.HostAnswerConverterAisino;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * Converter for convert components to {@link PaymentCompleteTransactionData} format
 */
public class ConverterVerificationComponentsAisino extends ConverterVerificationComponents<PaymentCompleteTransactionData> {

    @Override
    public PaymentCompleteTransactionData createPaymentComponents(VerificationComponents verificationComponents,
                                                                  AuthorizationResponseCode authorizationResponseCode) {
        String issuerAuthenticationData = "00000000000000000000";
        String issuerAuthorizationResponseCode = "00";
        // Checked before anything else so the getters below never run on null.
        if (verificationComponents == null) {
            return null;
        }
        //fill all mandatory data. for example verificationComponents.getTlv() may not contain tags 8A and 91 or other.
        Map<String, String> mapTagsFromTlv = createMapTagsFromTlv(verificationComponents, authorizationResponseCode);
        if (mapTagsFromTlv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber()) != null) {
            issuerAuthorizationResponseCode = mapTagsFromTlv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
            // A value longer than two characters is read as hex and decoded as US-ASCII text, so a
            // four-digit hex value becomes two characters; if decoding throws, only a stack trace
            // is printed and the hex stays.
            if(issuerAuthorizationResponseCode.length() > 2){
                try {
                    issuerAuthorizationResponseCode = new String(UtilHex.fromHexString(issuerAuthorizationResponseCode), "us-ascii");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        if (mapTagsFromTlv.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber()) != null) {
            issuerAuthenticationData = mapTagsFromTlv.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber());
        }

        // Issuer scripts are re-wrapped as full TLV, IssuerScript1 before IssuerScript2; with
        // neither present the script is an empty string.
        String scriptTlv = "";
        //append issuer script tags when present
        String ScrRes = mapTagsFromTlv.get(BaseEmvTag.IssuerScript1.getTagNumber());
        if (ScrRes != null) {
            scriptTlv += TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript1.getTagNumber(), ScrRes);
        }
        ScrRes = mapTagsFromTlv.get(BaseEmvTag.IssuerScript2.getTagNumber());
        if (ScrRes != null) {
            scriptTlv += TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript2.getTagNumber(), ScrRes);
        }
        // The host answer result is mapped through HostAnswerConverterAisino; the auth code goes
        // through crunchCorrectNullAuthCode, not authCodeToHex.
        return new PaymentCompleteTransactionData.Builder(new HostAnswerConverterAisino().forward(verificationComponents.getHostAnswerResult()),
                new EmvParamDataExternal())
                .setAuthCode(crunchCorrectNullAuthCode(verificationComponents.getAuthCode()))
                .setiAuthData(issuerAuthenticationData)
                .setRspCode(issuerAuthorizationResponseCode)
                .setScript(scriptTlv)
                .build();
    }

    /**
     * A code that parses to zero, or is null or blank, is replaced by "123456"; any other code,
     * letters included, is returned unchanged.
     */
    private String crunchCorrectNullAuthCode(String authCode) {
        try {
            // E.g. "000000" and "-0" parse to 0 and are replaced; "12AB" and " 0" throw (parseInt
            // does not trim), and since neither is blank they are returned unchanged; null also
            // throws and is replaced.
            int code = Integer.parseInt(authCode);
            if (code == 0) return "123456";
        } catch (Exception e) {
            return authCode == null || authCode.trim().isEmpty() ? "123456" : authCode;
        }
        return authCode;
    }
}
