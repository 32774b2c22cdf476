/*
 * Builds Spire go-online data from host verification components, using the base tag map for the
 * authorization response code, issuer authentication data and issuer scripts. The transaction type
 * given at construction decides whether the default issuer authentication data is blanked. The
 * go-online result and issuer response are fixed values, and the host answer result is not read
 * here. Null components give null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.util.spirelib.api.dto.GoOnlineData;
import ru.fenvavo.util.spirelib.api.enums.SpireIccGoOnlineResult;
import ru.fenvavo.util.spirelib.api.enums.SpireIccIssuerResponse;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * Converter for convert components to {@link GoOnlineData} format
 */
public class ConverterVerificationComponentsSpire extends ConverterVerificationComponents {

    private static final String defaultIssuerAuthenticationData = "00000000000000000000";
    /**
     * Fixed for the converter's life; only CANCEL and REVERSAL_OF_LAST change the output.
     */
    private TransactionType transactionType;

    public ConverterVerificationComponentsSpire(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    @Override
    public GoOnlineData createPaymentComponents(VerificationComponents verificationComponents,
                                                AuthorizationResponseCode authorizationResponseCode) {
        String issuerAuthenticationData = defaultIssuerAuthenticationData;
        String issuerAuthorizationResponseCode = "00";
        if (verificationComponents == null) {
            return null;
        }
        //fill all mandatory data. for example verificationComponents.getTlv() may not contain tags 8A and 91 or other.
        Map<String, String> mapTagsFromTlv = createMapTagsFromTlv(verificationComponents, authorizationResponseCode);

        if (mapTagsFromTlv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber()) != null) {
            issuerAuthorizationResponseCode = mapTagsFromTlv.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
            // Longer than two characters means hex, which is decoded to US-ASCII text; on a decode
            // failure the hex is kept and a stack trace printed.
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

        // Scripts are rebuilt as TLV in IssuerScript1, IssuerScript2 order, giving an empty string
        // when both are absent.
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

        // For cancel and last-reversal transactions the default authentication data becomes an
        // empty string, so only host-supplied data is sent; a non-default host value is kept as
        // is.
        if (isEmptyIssuerAuthenticationData()) {
            if (issuerAuthenticationData != null && issuerAuthenticationData.equals(defaultIssuerAuthenticationData)) {
                issuerAuthenticationData = "";
            }
        }

        // AUTHORIZATION_SUCCESS and APPROVED are set on every call, whatever getHostAnswerResult()
        // returns.
        return new GoOnlineData.Builder()
                .goOnlineResult(SpireIccGoOnlineResult.AUTHORIZATION_SUCCESS)
                .issuerResponse(SpireIccIssuerResponse.APPROVED)
                .issuerAuthorizationResponseCode(issuerAuthorizationResponseCode)
                .issuerAuthenticationData(issuerAuthenticationData)
                .issuerScript(scriptTlv).
                        build();
    }

    /**
     * False for a null transaction type.
     */
    private boolean isEmptyIssuerAuthenticationData() {
        return transactionType != null &&
                (transactionType == TransactionType.CANCEL
                        || transactionType == TransactionType.REVERSAL_OF_LAST);
    }
}
