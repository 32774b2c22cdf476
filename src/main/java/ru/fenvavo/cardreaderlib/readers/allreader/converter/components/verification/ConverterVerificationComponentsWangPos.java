/*
 * Builds WangPos online verification data from host verification components. The base tag map with
 * its defaults supplies the response code, issuer authentication data and scripts, and is also
 * passed whole as the TLV tags. The host answer is mapped through HostAnswerConverterWangPos, and
 * zero, null or blank auth codes are replaced. Null components give null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import m4bank.ru.wangposlib.dto.VerificationOnlineData;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer.HostAnswerConverterWangPos;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * Converter for convert components to {@link VerificationOnlineData} format
 */
public class ConverterVerificationComponentsWangPos extends ConverterVerificationComponents<VerificationOnlineData> {

    @Override
    public VerificationOnlineData createPaymentComponents(VerificationComponents verificationComponents,
                                                          AuthorizationResponseCode authorizationResponseCode) {
        String issuerAuthenticationData = "00000000000000000000";
        String issuerAuthorizationResponseCode = "00";
        if (verificationComponents == null) {
            return null;
        }
        //fill all mandatory data. for example verificationComponents.getTlv() may not contain tags 8A and 91 or other.
        Map<String, String> tags = createMapTagsFromTlv(verificationComponents, authorizationResponseCode);

        if (tags.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber()) != null) {
            issuerAuthorizationResponseCode = tags.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
            // Values longer than two characters are treated as hex and decoded to US-ASCII; a
            // failed decode prints a stack trace and keeps the hex.
            if(issuerAuthorizationResponseCode.length() > 2){
                try {
                    issuerAuthorizationResponseCode = new String(UtilHex.fromHexString(issuerAuthorizationResponseCode), "us-ascii");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        if (tags.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber()) != null) {
            issuerAuthenticationData = tags.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber());
        }

        // IssuerScript1 and IssuerScript2, when present, are rebuilt as TLV and joined in that
        // order; otherwise the script stays empty.
        String scriptTlv = "";
        //append issuer script tags when present
        String ScrRes = tags.get(BaseEmvTag.IssuerScript1.getTagNumber());
        if (ScrRes != null) {
            scriptTlv += TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript1.getTagNumber(), ScrRes);
        }
        ScrRes = tags.get(BaseEmvTag.IssuerScript2.getTagNumber());
        if (ScrRes != null) {
            scriptTlv += TagUtils.buildTLVForTag(BaseEmvTag.IssuerScript2.getTagNumber(), ScrRes);
        }

        // setTlvTags receives the same map, so it holds the defaults from appendTags as well as
        // every parsed host tag, including the scripts.
        return new VerificationOnlineData.Builder(new HostAnswerConverterWangPos().convertForward(verificationComponents.getHostAnswerResult()))
                .setTlvTags(tags)
                .setResponseCode(issuerAuthorizationResponseCode)
                .setAuthCode(crunchCorrectNullAuthCode(verificationComponents.getAuthCode()))
                .setAuthData(issuerAuthenticationData)
                .setScript(scriptTlv)
                .build();
    }

    /**
     * Zero, null or blank auth codes become "123456"; other codes, letters included, pass
     * unchanged.
     */
    private String crunchCorrectNullAuthCode(String authCode) {

        try {
            // E.g. "0000" and "-0" parse to 0 and are replaced; " 7" throws because parseInt does
            // not trim, then passes unchanged because it is not blank; null throws and is
            // replaced.
            int code = Integer.parseInt(authCode);
            if (code == 0) return "123456";
        } catch (Exception e) {
            return authCode == null || authCode.trim().isEmpty() ? "123456" : authCode;
        }
        return authCode;
    }
}
