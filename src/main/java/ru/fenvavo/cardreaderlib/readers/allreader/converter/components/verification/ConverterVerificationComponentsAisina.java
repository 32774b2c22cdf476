/*
 * Turns VerificationComponents from the host into PaymentCompleteTransactionData for completing a
 * card payment. The response code, issuer authentication data and issuer scripts are read from a
 * tag map built by the inherited createMapTagsFromTlv, and each falls back to a default when
 * absent. The host result is mapped with HostAnswerConverterAisina. The auth code is normalised so
 * that a zero or blank code becomes a fixed placeholder.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer.HostAnswerConverterAisina;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class ConverterVerificationComponentsAisina extends ConverterVerificationComponents<PaymentCompleteTransactionData> {
    /**
     * Returns null for null input; the code argument is used only to build the tag map.
     */
    @Override
    public PaymentCompleteTransactionData createPaymentComponents(VerificationComponents verificationComponents, AuthorizationResponseCode code) {
        if (verificationComponents == null) return null;
        Map<String, String> tlvData = createMapTagsFromTlv(verificationComponents, code);


        String rspCode = "00";
        String authData = "00000000000000000000";
        String script = "";

        if(tlvData.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber()) != null) {
            rspCode = tlvData.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
            // A value longer than two characters is taken as hex-encoded ASCII, so "3035" becomes
            // "05"; if decoding fails, the hex string is kept.
            if(rspCode.length() > 2) {
                try {
                    rspCode = new String(UtilHex.fromHexString(rspCode), "us-ascii");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        if(tlvData.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber()) != null) {
            authData = tlvData.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber());
        }
        // Script tag 1 is appended before tag 2, and each is re-wrapped as a complete TLV; with
        // neither present the script stays empty.
        String scriptTag1 = tlvData.get(BaseEmvTag.IssuerScript1.getTagNumber());
        if(scriptTag1 != null) {
            script += TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript1.getTagNumber(), scriptTag1);
        }
        String scriptTag2 = tlvData.get(BaseEmvTag.IssuerScript2.getTagNumber());
        if(scriptTag2 != null) {
            script += TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript2.getTagNumber(), scriptTag2);

        }



        return new PaymentCompleteTransactionData.Builder(new HostAnswerConverterAisina().forward(verificationComponents.getHostAnswerResult()), new EmvParamDataExternal())
                .setAuthCode(crunchCorrectNullAuthCode(verificationComponents.getAuthCode()))
                .setiAuthData(authData)
                .setRspCode(rspCode)
                .setScript(script)
                .build();
    }

    /**
     * An auth code that is null, blank, or numerically zero, such as "000000", is replaced with
     * "123456"; any other code, letters included, passes through unchanged.
     */
    private String crunchCorrectNullAuthCode(String authCode){

        int authNum;

        try {
            // A numeric string beyond int range, such as "9999999999", throws here and is returned
            // unchanged because it is not blank.
            authNum = Integer.parseInt(authCode);
        }catch (Exception e){
            return authCode == null || authCode.trim().isEmpty() ? "123456" : authCode;
        }

        return (authNum == 0) ? "123456" : authCode;

    }
}
