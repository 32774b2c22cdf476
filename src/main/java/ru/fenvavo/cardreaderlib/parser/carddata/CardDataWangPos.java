/*
 * Fills the shared card fields from a WangPos transaction: KSN, card type, PIN block and hash
 * container are copied first, then the path splits on card type. A magnetic stripe card keeps the
 * raw track as encrypted data and derives the PIN and signature flags from the PIN block. Any
 * other type keeps the TLV string, takes the flags from the PIN bypass flag and parses the TLV
 * into card fields.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.parser.tlv.ParserTlvInMap;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;
import ru.fenvavo.cardreaderlib.readers.wangpos.TransactionCardData;
import ru.fenvavo.cardreaderlib.util.CompareUtils;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataWangPos extends CardData {

    @Override
    public void createWithObject(Object object) {
        TransactionCardData objectMap = (TransactionCardData) object;
        if (objectMap != null) {
            addData(objectMap);
        }
    }

    private void addData(TransactionCardData data) {
        // Each WangPos transaction is marked as not a fallback; ksn, cardType and pinData below
        // are assigned even when null, overwriting earlier values.
        fallback = false;

        //KSN
        ksn = data.getKsn();

        /**
         * cardType
         */
        cardType = data.getCardType();

        /**
         * pinData
         */
        pinData = data.getPinBlock();

        /**
         * EncryptedHashesContainer
         */
        EmptyUtil.setNotNullGotValue(data::getEncryptedHashesContainer, this::setEncryptedHashesContainer);

        if (data.getCardType() == CardTransType.MAGNETIC_STRIPE) {

            /**
             * encryptData
             */
            encryptData = data.getTrack();

            this.trackLen = encryptData != null ? Integer.toString(encryptData.length()) : null;

            // Needs pinData set above: when CompareUtils.isFullZeroStringOrNull accepts it, the
            // card counts as signed, otherwise as PIN-verified.
            initPinAndSignIndicatorsMagnetic();

        } else {
            /**
             * tlv
             */
            tlv = data.getTlv();
            // The flags are set before parsing and from the bypass flag alone: bypass gives
            // signature, no bypass gives PIN.
            initPinAndSignIndicatorsEmv(data.isPinByPass());
            parseTlv(tlv);
        }
    }

    private void parseTlv(String tlv) {
        // Keys of the parsed map are tag number strings, hence the getTagNumber lookups; a null or
        // empty map sets no fields.
        Map<String, String> tlvMap = new ParserTlvInMap().createMap(tlv);
        if (tlvMap != null) {
            if (tlvMap.size() > 0) {
                //PAN
                cardNumber = tlvMap.get(BaseEmvTag.PAN.getTagNumber());
                cardFormat = TransformerCardTransType.getTypeCard(this.cardNumber);
                terminalCapabilities = tlvMap.get(BaseEmvTag.TerminalCapabilities.getTagNumber());
                terminalVerificationResults = tlvMap.get(BaseEmvTag.TerminalVerificationResults.getTagNumber());
                transactionStatusInformation = tlvMap.get(BaseEmvTag.TransactionStatusInformation.getTagNumber());
                //Last4PANDigits
                String digits = cardNumber != null ? cardNumber.replace("F", "") : null;
                // For a PAN of 1234567890123456F the last four are 3456; a missing or short PAN
                // keeps the previous value.
                last4DigitsCardNumber = digits != null && digits.length() >= 4 ? digits.substring(digits.length() - 4, digits.length()) : last4DigitsCardNumber;

                //CardHolderName
                setCardHolder( buildHolderName( tlvMap.get(BaseEmvTag.CardHolderName.getTagNumber())));


                //ApplicationExpirationDate
                cardExpireDate = tlvMap.get(BaseEmvTag.ApplicationExpirationDate.getTagNumber());

                //ApplicationIdentifier
                this.applicationID = tlvMap.get(BaseEmvTag.ApplicationIdentifier.getTagNumber());
            }
        }
    }

    private void initPinAndSignIndicatorsEmv(boolean pinByPass) {
        if (pinByPass) {
            pinEntered = false;
            signature = true;
        } else {
            pinEntered = true;
            signature = false;
        }
    }

    private void initPinAndSignIndicatorsMagnetic() {
        if (CompareUtils.isFullZeroStringOrNull(pinData)) {
            pinEntered = false;
            signature = true;
        } else {
            pinEntered = true;
            signature = false;
        }
    }
}
