/*
 * Fills the shared card fields from a Spire reader result: the card type is taken from the result
 * object, then each non-empty EMV tag in its map is copied into a field. The PAN is stored as
 * received, while its last four digits are computed after removing F padding. Where two tags feed
 * one field, the tag checked later wins.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;
import ru.fenvavo.cardreaderlib.readers.spire.data.CardDataMapSpire;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataSpire extends CardData {
    @Override
    public void createWithObject(Object object) {
        // A null result or a null map leaves the tag fields untouched, though a result without a
        // map still sets cardType when it carries one.
        Map<BaseEmvTag, String> objectMap = null;
        CardDataMapSpire cardDataMapSpire = (CardDataMapSpire) object;
        if (cardDataMapSpire != null) {
            objectMap = cardDataMapSpire.getMap();
            if (cardDataMapSpire.getCardTransType() != null) {
                this.cardType = cardDataMapSpire.getCardTransType();
            }
        }
        if (objectMap != null) {
            addData(objectMap);
        }
    }


    private void addData(Map<BaseEmvTag, String> objectMap) {
        //PAN
        if (objectMap.get(BaseEmvTag.PAN) != null) {
            String pan = objectMap.get(BaseEmvTag.PAN);
            if (pan.length() != 0) {
                // cardNumber and cardFormat use the PAN with its padding intact.
                cardNumber = pan;
                cardFormat = TransformerCardTransType.getTypeCard(cardNumber);
                //Last4PANDigits
                String digits = pan.replace("F", "");
                // For 1234567890123456F the digits are 1234567890123456 and the last four 3456;
                // fewer than four digits keep the previous value.
                last4DigitsCardNumber = digits.length() >= 4 ? digits.substring(digits.length() - 4, digits.length()) : last4DigitsCardNumber;
            }
        }

        //CardHolderName
        if (objectMap.get(BaseEmvTag.CardHolderName) != null) {
            String crdHolder = objectMap.get(BaseEmvTag.CardHolderName);
            if (crdHolder.length() != 0) {
                this.cardHolder = crdHolder;
            }
        }

        //ApplicationExpirationDate
        if (objectMap.get(BaseEmvTag.ApplicationExpirationDate) != null) {
            String expirationDate = objectMap.get(BaseEmvTag.ApplicationExpirationDate);
            if (expirationDate.length() != 0) {
                this.cardExpireDate = expirationDate;
            }
        }

        //KSN
        if (objectMap.get(BaseEmvTag.DukptKeySerialNumber) != null) {
            String val = objectMap.get(BaseEmvTag.DukptKeySerialNumber);
            if (val.length() != 0) {
                this.ksn = val;
            }
        }

        //EncryptedTrack2Data
        if (objectMap.get(BaseEmvTag.EncryptedTrack2Data) != null) {
            String val = objectMap.get(BaseEmvTag.EncryptedTrack2Data);
            if (val.length() != 0) {
                this.encryptData = val;
                // trackLen is the character length of the encrypted track, e.g. 48 for a
                // 48-character value.
                this.trackLen = encryptData != null ? Integer.toString(encryptData.length()) : null;
            }
        }

        //ApplicationIdentifier
        if (objectMap.get(BaseEmvTag.ApplicationIdentifier) != null) {
            String val = objectMap.get(BaseEmvTag.ApplicationIdentifier);
            if (val.length() != 0) {
                applicationID = val;
            }
        }

        //TerminalApplicationIdentifier
        if (objectMap.get(BaseEmvTag.TerminalApplicationIdentifier) != null) {
            // Checked after ApplicationIdentifier, so the terminal AID overwrites the card AID
            // when both are present.
            String val = objectMap.get(BaseEmvTag.TerminalApplicationIdentifier);
            if (val.length() != 0) {
                applicationID = val;
            }
        }

        //ApplicationLabel
        if (objectMap.get(BaseEmvTag.ApplicationLabel) != null) {
            String val = objectMap.get(BaseEmvTag.ApplicationLabel);
            if (val.length() != 0) {
                applicationLabel = val;
            }
        }

        //TerminalIdentification
        if (objectMap.get(BaseEmvTag.TerminalIdentification) != null) {
            String val = objectMap.get(BaseEmvTag.TerminalIdentification);
            if (val.length() != 0) {
                terminalID = val;
            }
        }

        //OnlinePINBlock
        if (objectMap.get(BaseEmvTag.OnlinePINBlock) != null) {
            // No all-zero check is made here, so a zero block is stored as received.
            String val = objectMap.get(BaseEmvTag.OnlinePINBlock);
            if (val.length() != 0) {
                pinData = val;
            }
        }
    }
}
