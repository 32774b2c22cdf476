/*
 * Fills the CardData fields from a CardDataMapAisino. createWithObject first copies the card type
 * and encrypted hashes, then addData reads the EMV tag map together with the separately supplied
 * KSN, PIN block and contactless verification type, and finally raw track data overrides any
 * encrypted track 2 value. addData ends by running a Verification chosen by card type, which sets
 * pinEntered and signature from the CVM, PIN and contactless tags. The order matters because later
 * steps read fields written by earlier ones.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.aisino.CardDataMapAisino;
import ru.fenvavo.cardreaderlib.readers.aisino.verification.VerificationFactoryMethodAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;
import ru.fenvavo.cardreaderlib.util.CompareUtils;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataAisino extends CardData {

    @Override
    public void createWithObject(Object obj) {
        // The argument must be a CardDataMapAisino or null; any other type throws
        // ClassCastException here, and with null nothing is set and the constructor defaults
        // remain.
        CardDataMapAisino dataMapAisino = (CardDataMapAisino) obj;
        Map<BaseEmvTag, String> map = null;

        if (dataMapAisino != null) {
            map = dataMapAisino.getMap();
            // The card type is copied before addData runs because addData picks the Verification
            // from cardType; if it is not set, the factory receives the UNKNOWN default.
            EmptyUtil.setNotNullGotValue(dataMapAisino::getCardTransType, this::setCardType);
            EmptyUtil.setNotNullGotValue(dataMapAisino::getEncryptedHashesContainer, this::setEncryptedHashesContainer);
        }

        // map is non-null only when dataMapAisino is non-null, so the getters in this call are
        // never invoked on null.
        if (map != null) {
            addData(map, dataMapAisino.getKsn(), dataMapAisino.getPinBlock(), dataMapAisino.getVerificationTypeContactless());
        }

        // Raw track data, when present, replaces any encrypted track 2 value taken from the tag
        // map, and trackLen is set to match it.
        if (dataMapAisino != null && dataMapAisino.getTrackData() != null) {
            encryptData = dataMapAisino.getTrackData();
            setTrackLen(Integer.toString(encryptData.length()));
        }
    }

    private void addData(Map<BaseEmvTag, String> dataMapEmv, String ksn, String pinData, VerificationType verificationType) {
        // F padding is stripped from the PAN, e.g. 4111111111111111FFF becomes 4111111111111111.
        // The last four digits come from the stripped value.
        setDataField(dataMapEmv, BaseEmvTag.PAN, value -> {
            setCardNumber(value.replaceAll("F", ""));
            setCardFormat(TransformerCardTransType.getTypeCard(cardNumber));
            // Fewer than four characters after stripping keeps the previous last4DigitsCardNumber,
            // e.g. a PAN of 12F leaves it unchanged.
            setLast4DigitsCardNumber(cardNumber.length() >= 4 ? cardNumber.substring(cardNumber.length() - 4) : last4DigitsCardNumber);
        });
        setDataField(dataMapEmv, BaseEmvTag.CardHolderName, value -> setCardHolder(buildHolderName(value)));
        setDataField(dataMapEmv, BaseEmvTag.ApplicationExpirationDate, this::setCardExpireDate);

        // The separately passed KSN overrides the field only when it is non-null.
        if (ksn != null) {
            this.ksn = ksn;
        }
        // This PIN block is provisional: a non-empty OnlinePINBlock tag, applied further down,
        // replaces it.
        if (!CompareUtils.isFullZeroStringOrNull(pinData)) {
            this.pinData = pinData;
        }
        // trackLen is the length of the encrypted value as text, e.g. a 48-character value gives
        // "48"; createWithObject may later overwrite both with raw track data.
        setDataField(dataMapEmv, BaseEmvTag.EncryptedTrack2Data, value -> {
            setTrackLen(Integer.toString(value.length()));
            setEncryptData(value);
        });
        setDataField(dataMapEmv, BaseEmvTag.ApplicationIdentifier, this::setApplicationID);
        // Runs after ApplicationIdentifier, so when both tags are present the terminal application
        // identifier is the one kept.
        setDataField(dataMapEmv, BaseEmvTag.TerminalApplicationIdentifier, this::setApplicationID);
        // The label arrives hex-encoded and is stored as converted text without trimming, unlike
        // the holder name.
        setDataField(dataMapEmv, BaseEmvTag.ApplicationLabel, value -> setApplicationLabel(UtilHex.convertHexToString(value)));
        setDataField(dataMapEmv, BaseEmvTag.TerminalIdentification, this::setTerminalID);
        setDataField(dataMapEmv, BaseEmvTag.OnlinePINBlock, this::setPinData);
        setDataField(dataMapEmv, BaseEmvTag.TerminalCapabilities, this::setTerminalCapabilities);
        setDataField(dataMapEmv, BaseEmvTag.TerminalVerificationResults, this::setTerminalVerificationResults);
        setDataField(dataMapEmv, BaseEmvTag.TransactionStatusInformation, this::setTransactionStatusInformation);

        // Runs last because it reads terminalCapabilities and pinData as set above; a null
        // Verification for this card type leaves pinEntered and signature as they were, false and
        // true after construction.
        Verification verification = new VerificationFactoryMethodAisino().getVerification(cardType);
        if (verification != null) {
            // These three tags are read straight from the map, so absent tags reach
            // VerificationTagsData as null.
            String tagValueCVM = dataMapEmv.get(BaseEmvTag.CardholderVerificationMethodResult);
            String tagValuePIN = dataMapEmv.get(BaseEmvTag.TransactionPersonalIdentificationNumberData);
            String tagValueCls = dataMapEmv.get(BaseEmvTag.ContactlessInformationOut);

            VerificationTagsData verificationTagsData =
                new VerificationTagsData(terminalCapabilities, this.pinData, tagValueCVM, tagValuePIN, tagValueCls, verificationType);
            verification.installParameters(verificationTagsData);

            // A null verification type also leaves pinEntered and signature unchanged.
            VerificationType type = verification.getVerificationType();
            if (type != null) {
                pinEntered = type.getPin();
                signature = type.getSign();
            }
        }
    }
}
