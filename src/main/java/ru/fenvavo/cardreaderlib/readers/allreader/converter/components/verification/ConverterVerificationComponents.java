/*
 * Turns host verification components into a map of EMV tags that reader-specific subclasses read
 * from. createMapTagsFromTlv parses the host TLV, or, when that is null or empty, a default TLV
 * chosen from the host answer and the authorization response code. appendTags then fills in issuer
 * authentication data and the authorization response code wherever the map lacks them. Subclasses
 * override createPaymentComponents to pack that map into their reader's type, and authCodeToHex is
 * a helper for them.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.parser.tlv.ParserTlvInMap;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.StringUtils;

/**
 * Base class for convert components for external lib format
 */
public class ConverterVerificationComponents<T> {

    /**
     * Fallback TLV strings, parsed only when the host sent no TLV; getTlvForFill and
     * getTlvForUnavailableIssuer choose among these four.
     */
    public static final String DefaultApproveTlv = "910A000000000000000000008A023030";
    public static final String DefaultDeclineTlv = "910A000000000000000000008A023035";
    public static final String DefaultUnavailableApproveTlv = "910A000000000000000000008A025933";
    public static final String DefaultUnavailableDeclineTlv = "910A000000000000000000008A025A33";

    /**
     * Values appendTags puts in the map when a tag is absent; the auto-reversal one is chosen only
     * when getAutoReversal() is true.
     */
    private static final String constTag8A = "3030";
    private static final String constAutoReversalTag8A = "3035";
    private static final String constTag91 = "00000000000000000000";
    public static final String constTlv2 = "8A023030910A00000000000000000000";
    public static final String constTlv3 = "ff";

    /**
     * Always returns a non-null map, since appendTags creates one when the components are null; in
     * that case only the two default tags are present and auto-reversal counts as false.
     */
    public Map<String, String> createMapTagsFromTlv(VerificationComponents verificationComponents, AuthorizationResponseCode authorizationResponseCode) {
        ParserTlvInMap parser = new ParserTlvInMap();
        Map<String, String> resultMap = null;
        if (verificationComponents != null) {
            String tlv = verificationComponents.getTlv();
            if (tlv == null || tlv.equals("")) {
                // no TLV from host: use default tags for the host answer
                tlv = getTlvForFill(verificationComponents.getHostAnswerResult(), authorizationResponseCode);
            }
            resultMap = parser.createMap(tlv);
        }
        return appendTags(resultMap, verificationComponents != null ? verificationComponents.getAutoReversal() : null);
    }

    /**
     * Encodes each character as the hex of its low byte (the byte cast drops higher bits),
     * upper-cased; e.g. "A1" gives the hex of 0x41 followed by that of 0x31. Null and empty input
     * are returned as they are.
     */
    protected String authCodeToHex(String authCode) {
        if (authCode != null) {
            StringBuilder hexBuilder = new StringBuilder();
            for (int i = 0; i < authCode.length(); i++) {
                hexBuilder.append(StringUtils.byteToHex((byte) authCode.charAt(i)).toUpperCase());
            }
            return (hexBuilder.length() > 0) ? hexBuilder.toString() : authCode;
        }
        return authCode;
    }

    /**
     * Mutates and returns the given map, adding an entry only where the current value is null, so
     * host-supplied issuer authentication data and response code are never overwritten.
     */
    protected Map<String, String> appendTags(Map<String, String> tags, Boolean autoReversal) {
        String val;
        if (tags == null) {
            tags = new HashMap<>();
        }
        if (tags.get(BaseEmvTag.IssuerAuthenticationData.getTagNumber()) == null) {
            tags.put(BaseEmvTag.IssuerAuthenticationData.getTagNumber(), constTag91);
        }
        if (autoReversal != null && autoReversal) {
            val = constAutoReversalTag8A;
        } else {
            val = constTag8A;
        }

        if (tags.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber()) == null) {
            tags.put(BaseEmvTag.AuthorizationResponseCode.getTagNumber(), val);
        }
        return tags;
    }

    /**
     * DECLINE picks the decline TLV, UNAVAILABLE defers to the authorization response code, and
     * null or any other answer falls back to the approve TLV.
     */
    private String getTlvForFill(HostAnswerResult hostAnswerResult, AuthorizationResponseCode authorizationResponseCode) {
        String tlv;
        if (hostAnswerResult != null) {
            switch (hostAnswerResult) {
                case DECLINE: {
                    tlv = DefaultDeclineTlv;
                    break;
                }
                case UNAVAILABLE: {
                    tlv = getTlvForUnavailableIssuer(authorizationResponseCode);
                    break;
                }
                default: {
                    tlv = DefaultApproveTlv;
                    break;
                }
            }
        } else {
            tlv = DefaultApproveTlv;
        }
        return tlv;
    }

    /**
     * Only OfflineApproved and UnableToGoOnlineApproved give the unavailable-approve TLV; null and
     * every other code give the unavailable-decline TLV.
     */
    private String getTlvForUnavailableIssuer(AuthorizationResponseCode responseCode) {
        if (responseCode != null) {
            switch (responseCode) {
                case OfflineApproved:
                case UnableToGoOnlineApproved: {
                    return DefaultUnavailableApproveTlv;
                }
                default: {
                    return DefaultUnavailableDeclineTlv;
                }
            }
        } else {
            return DefaultUnavailableDeclineTlv;
        }
    }

    /**
     * method for create components format required reader
     * @param verificationComponents components from PC
     * @param authorizationResponseCode authorization response code
     * @return result format
     */
    public T createPaymentComponents(VerificationComponents verificationComponents,
                                     AuthorizationResponseCode authorizationResponseCode){
        // The base result is null; each subclass overrides this with its own packing of the tag
        // map.
        return null;
    }
}
