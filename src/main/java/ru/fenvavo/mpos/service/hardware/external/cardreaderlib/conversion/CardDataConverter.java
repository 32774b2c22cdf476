/*
 * Copies card data between the card reader library's CardData and the service-side CardDataConv,
 * in both directions. forward builds a CardData from a CardDataConv, and backward does the
 * reverse, each copying the same set of fields one by one. Card type and card format go through
 * their enum converters, while Mifare data and the encrypted hashes container go through their own
 * converters in the matching direction. A null input in either direction returns null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CardFormatTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CardTransTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;

public class CardDataConverter implements ConverterDuo<CardDataConv, CardData> {

    @Override
    public CardData forward(CardDataConv from) {
        // Left null when from is null; otherwise each listed field is set on a fresh CardData.
        CardData cardData = null;
        if (from != null) {
            cardData = new CardData();
            cardData.setCardNumber(from.getCardNumber());
            cardData.setLast4DigitsCardNumber(from.getLast4DigitsCardNumber());
            cardData.setCardHolder(from.getCardHolder());
            cardData.setCardExpireDate(from.getCardExpireDate());
            cardData.setKsn(from.getKsn());
            cardData.setEncryptData(from.getEncryptData());
            cardData.setTrack2Data(from.getTrack2Data());
            cardData.setTrackLen(from.getTrackLen());
            cardData.setTlv(from.getTlv());
            cardData.setTerminalCapabilities(from.getTerminalCapabilities());
            cardData.setTerminalVerificationResults(from.getTerminalVerificationResults());
            cardData.setTransactionStatusInformation(from.getTransactionStatusInformation());
            cardData.setApplicationID(from.getApplicationID());
            cardData.setApplicationLabel(from.getApplicationLabel());
            cardData.setTerminalID(from.getTerminalID());
            cardData.setPinData(from.getPinData());
            cardData.setAuthData(from.getAuthData());
            cardData.setCheckNumber(from.getCheckNumber());
            // Enum fields use forward here and backward in the other method. Adding a field
            // therefore means adding it to both methods, with opposite directions.
            cardData.setCardType(new CardTransTypeConverter().forward(from.getCardType()));
            cardData.setCardFormat(new CardFormatTypeConverter().forward(from.getCardFormat()));
            cardData.setFallback(from.getFallback());
            cardData.setPinEntered(from.getPinEntered());
            cardData.setSignature(from.getSignature());
            cardData.setDiscretionaryData(from.getDiscretionaryData());
            // The spellings differ between the two types: getPinKsn on the conversion type and
            // setPinksn on CardData. The pin KSN must be wired by hand on each side.
            cardData.setPinksn(from.getPinKsn());
            cardData.setMifareData(new MifareDataConverter().forward(from.getMifareData()));
            cardData.setClearCardNumber(from.getClearCardNumber());
            // The hashes container converter runs in the opposite sense to this class. Its forward
            // takes the library-side container and returns the service-side one, so forward here
            // calls its backward, and backward below calls its forward.
            cardData.setEncryptedHashesContainer(new EncryptedHashesContainerConverter()
                    .backward(from.getEncryptedHashesContainer()));
        }
        return cardData;
    }

    @Override
    public CardDataConv backward(CardData from) {
        // Mirrors forward field for field. A field added to one method but not the other is lost
        // on a round trip.
        CardDataConv cardDataConv = null;
        if (from != null) {
            cardDataConv = new CardDataConv();
            cardDataConv.setCardNumber(from.getCardNumber());
            cardDataConv.setLast4DigitsCardNumber(from.getLast4DigitsCardNumber());
            cardDataConv.setCardHolder(from.getCardHolder());
            cardDataConv.setCardExpireDate(from.getCardExpireDate());
            cardDataConv.setKsn(from.getKsn());
            cardDataConv.setEncryptData(from.getEncryptData());
            cardDataConv.setTrack2Data(from.getTrack2Data());
            cardDataConv.setTrackLen(from.getTrackLen());
            cardDataConv.setTlv(from.getTlv());
            cardDataConv.setTerminalCapabilities(from.getTerminalCapabilities());
            cardDataConv.setTerminalVerificationResults(from.getTerminalVerificationResults());
            cardDataConv.setTransactionStatusInformation(from.getTransactionStatusInformation());
            cardDataConv.setApplicationID(from.getApplicationID());
            cardDataConv.setApplicationLabel(from.getApplicationLabel());
            cardDataConv.setTerminalID(from.getTerminalID());
            cardDataConv.setPinData(from.getPinData());
            cardDataConv.setAuthData(from.getAuthData());
            cardDataConv.setCheckNumber(from.getCheckNumber());
            cardDataConv.setCardType(new CardTransTypeConverter().backward(from.getCardType()));
            cardDataConv.setCardFormat(new CardFormatTypeConverter().backward(from.getCardFormat()));
            cardDataConv.setFallback(from.getFallback());
            cardDataConv.setPinEntered(from.getPinEntered());
            cardDataConv.setSignature(from.getSignature());
            cardDataConv.setDiscretionaryData(from.getDiscretionaryData());
            // Reads getPinksn from CardData and writes setPinKsn on the conversion type, the
            // reverse of the pairing in forward.
            cardDataConv.setPinKsn(from.getPinksn());
            cardDataConv.setMifareData(new MifareDataConverter().backward(from.getMifareData()));
            cardDataConv.setClearCardNumber(from.getClearCardNumber());
            cardDataConv.setEncryptedHashesContainer(new EncryptedHashesContainerConverter()
                    .forward(from.getEncryptedHashesContainer()));
        }
        return cardDataConv;
    }
}
