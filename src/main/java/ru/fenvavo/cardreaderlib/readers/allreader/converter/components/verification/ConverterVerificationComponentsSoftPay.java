/*
 * Builds SoftPay issuer results from host verification components. The base tag map supplies the
 * authorization response code, issuer authentication data and issuer scripts, and the host answer
 * is mapped through HostAnswerConverterSoftPay. Null components give null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer.HostAnswerConverterSoftPay;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.softpaylibrary.data.IssuerResultsDto;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * Converter for convert components to {@link IssuerResultsDto} format
 */
public class ConverterVerificationComponentsSoftPay extends ConverterVerificationComponents<IssuerResultsDto> {

    @Override
    public IssuerResultsDto createPaymentComponents(VerificationComponents verificationComponents,
                                                    AuthorizationResponseCode authorizationResponseCode) {
        // Starting values, replaced below by the map entries for these tags.
        String issuerAuthenticationData = "00000000000000000000";
        String issuerAuthorizationResponseCode = "00";
        if (verificationComponents == null) {
            return null;
        }
        //fill all mandatory data. for example verificationComponents.getTlv() may not contain tags 8A and 91 or other.
        Map<String, String> mapTagsFromTlv = createMapTagsFromTlv(verificationComponents, authorizationResponseCode);

        if (mapTagsFromTlv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber()) != null) {
            issuerAuthorizationResponseCode = mapTagsFromTlv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
            // Values longer than two characters are hex and get decoded to US-ASCII text; a failed
            // decode only prints a stack trace and leaves the hex.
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

        // IssuerScript1 then IssuerScript2 are rebuilt as TLV and concatenated; the result is
        // empty when neither tag is present.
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
        // setAuthCode gets the decoded authorization response code rather than getAuthCode(), and
        // setTlv gets the raw host TLV, which is null or empty whenever the map was filled from a
        // default TLV.
        return new IssuerResultsDto.Builder(new HostAnswerConverterSoftPay().convert(verificationComponents.getHostAnswerResult()))
                .setAuthCode(issuerAuthorizationResponseCode)
                .setAuthData(issuerAuthenticationData)
                .setScript(scriptTlv)
                .setTlv(verificationComponents.getTlv())
                .build();
    }
}
