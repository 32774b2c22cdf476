/*
 * Fills the shared card fields from a SoftPay result object. Scalar values such as card type,
 * track, KSN, MAC data and the contactless verification flags come from its getters, and EMV
 * values come from its tag map. Each map tag is handed to setDataField with a consumer, and some
 * consumers reshape the value first, such as stripping F padding from the PAN or decoding the hex
 * label.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;
import ru.fenvavo.cardreaderlib.readers.softpay.CardDataMapSoftPay;
import ru.fenvavo.cardreaderlib.util.CompareUtils;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataSoftPay extends CardData {

    @Override
    public void createWithObject(Object object) {
        // The argument must be a CardDataMapSoftPay; null leaves the fields as they are.
        CardDataMapSoftPay cardDataMapSoftPay = (CardDataMapSoftPay) object;
        if (cardDataMapSoftPay != null) {
            addData(cardDataMapSoftPay);
        }
    }

    private void addData(CardDataMapSoftPay cardDataMapSoftPay) {

        EmptyUtil.setNotNullGotValue(cardDataMapSoftPay::getCardTransType, this::setCardType);
        EmptyUtil.setNotNullGotValue(cardDataMapSoftPay::getTrackData, this::setTrack2Data);
        EmptyUtil.setNotNullGotValue(cardDataMapSoftPay::getKsn, this::setKsn);

        // The flags come from the contactless verification type when the result provides one;
        // otherwise pinEntered and signature keep their earlier values.
        VerificationType verificationType = cardDataMapSoftPay.getVerificationTypeContactless();
        if (verificationType != null) {
            EmptyUtil.setNotNullGotValue(verificationType::getPin, this::setPinEntered);
            EmptyUtil.setNotNullGotValue(verificationType::getSign, this::setSignature);
        }

        // The PIN block is stored only when CompareUtils.isFullZeroStringOrNull rejects it, so an
        // all-zero block never replaces pinData.
        if (!CompareUtils.isFullZeroStringOrNull(cardDataMapSoftPay.getPinBlock())) {
            pinData = cardDataMapSoftPay.getPinBlock();
        }

        EmptyUtil.setNotNullGotValue(cardDataMapSoftPay::getMacData, this::setMacData);
        EmptyUtil.setNotNullGotValue(cardDataMapSoftPay::getAutoReversalMacData, this::setAutoReversalMacData);

        // Without a tag map, only the getter-based fields above are filled.
        if (cardDataMapSoftPay.getMap() != null) {
            parseTlvMap(cardDataMapSoftPay.getMap());
        }
    }

    private void parseTlvMap(Map<BaseEmvTag, String> tlvMap) {
        //PAN
        setDataField(tlvMap, BaseEmvTag.PAN, (value) -> {
            // Every F is removed, not just groups of four: 1234567890123456F gives
            // 1234567890123456 and last four 3456.
            String pan = value.replaceAll("F", "");
            setCardNumber(pan);
            setCardFormat(TransformerCardTransType.getTypeCard(this.cardNumber));
            setLast4DigitsCardNumber(pan.length() >= 4 ? pan.substring(pan.length() - 4) : this.last4DigitsCardNumber);
        });

        //CardHolderName
        setDataField(tlvMap, BaseEmvTag.CardHolderName, (value) -> setCardHolder(buildHolderName(value)));

        //ApplicationExpirationDate
        setDataField(tlvMap, BaseEmvTag.ApplicationExpirationDate, this::setCardExpireDate);

        //EncryptedTrack2Data
        setDataField(tlvMap, BaseEmvTag.EncryptedTrack2Data, (value) -> {
            // trackLen is the value's character length, e.g. 48 for a 48-character value.
            setTrackLen(Integer.toString(value.length()));
            setEncryptData(value);
        });

        //ApplicationIdentifier
        setDataField(tlvMap, BaseEmvTag.ApplicationIdentifier, this::setApplicationID);

        //TerminalApplicationIdentifier
        setDataField(tlvMap, BaseEmvTag.TerminalApplicationIdentifier, this::setApplicationID);

        //ApplicationLabel
        setDataField(tlvMap, BaseEmvTag.ApplicationLabel, (value) -> setApplicationLabel(UtilHex.convertHexToString(value)));

        //TerminalIdentification
        setDataField(tlvMap, BaseEmvTag.TerminalIdentification, this::setTerminalID);

        //TerminalCapabilities
        setDataField(tlvMap, BaseEmvTag.TerminalCapabilities, this::setTerminalCapabilities);

        //TerminalVerificationResults
        setDataField(tlvMap, BaseEmvTag.TerminalVerificationResults, this::setTerminalVerificationResults);

        //TransactionStatusInformation
        setDataField(tlvMap, BaseEmvTag.TransactionStatusInformation, this::setTransactionStatusInformation);
    }
}
