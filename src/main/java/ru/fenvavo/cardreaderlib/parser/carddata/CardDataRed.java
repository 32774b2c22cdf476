/*
 * Fills the CardData fields from a Hashtable keyed by strings such as PAN, maskedPAN,
 * cardholderName, expiryDate, ksn, encTracks, encTrack1 and encTrack2. Each key is applied only
 * when it is present and non-empty; otherwise the field keeps its previous value. Keys are handled
 * in a fixed order, so later ones can overwrite what earlier ones wrote: maskedPAN overrides the
 * format and last four digits taken from PAN, and the separate track 1 and track 2 values override
 * encTracks.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.Hashtable;

import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;

public class CardDataRed extends CardData {

    @Override
    public void createWithObject(final Object obj) {
        // The argument must be a Hashtable or null; another type throws ClassCastException, and
        // null leaves the constructor defaults.
        Hashtable cardData = (Hashtable) obj;

        if (cardData != null) {
            addData(cardData);
        }
    }

    private void addData(final Hashtable<String, String> fields) {
        if (fields.get("PAN") != null) {

            String pan = fields.get("PAN");
            if (pan.length() != 0) {

                // The full PAN is stored as given, with no padding removed.
                cardNumber = pan;
                cardFormat = TransformerCardTransType.getTypeCard(cardNumber);
                last4DigitsCardNumber = pan.length() >= 4 ?
                        pan.substring(pan.length() - 4, pan.length()) : last4DigitsCardNumber;
            }
        }

        if (fields.get("maskedPAN") != null) {

            String maskedPan = fields.get("maskedPAN");
            if (maskedPan.length() != 0) {

                // The masked PAN sets the format and last four digits but not cardNumber, e.g. a
                // masked 411111******1111 yields a last four of 1111 while cardNumber keeps the
                // PAN.
                cardFormat = TransformerCardTransType.getTypeCard(maskedPan);
                last4DigitsCardNumber = maskedPan.length() >= 4 ?
                        maskedPan.substring(maskedPan.length() - 4, maskedPan.length()) : last4DigitsCardNumber;
            }
        }

        if (fields.get("cardholderName") != null) {

            String cardHolder = fields.get("cardholderName");
            if (cardHolder.length() != 0) {
                this.cardHolder = cardHolder;
            }
        }

        if (fields.get("expiryDate") != null) {

            String cardExpireDate = fields.get("expiryDate");
            if (cardExpireDate.length() != 0) {
                this.cardExpireDate = cardExpireDate;
            }
        }

        if (fields.get("ksn") != null) {

            String ksn = fields.get("ksn");
            if (ksn.length() != 0) {
                this.ksn = ksn;
            }
        }

        if (fields.get("encTracks") != null) {

            String encryptedTrackData = fields.get("encTracks");
            if (encryptedTrackData.length() != 0) {
                encryptData = encryptedTrackData;
                trackLen = encryptData != null ? Integer.toString(encryptData.length()) : trackLen;
            }
        }

        if (fields.get("encTrack1") != null
                || fields.get("encTrack2") != null) {

            String encTrack1 = fields.get("encTrack1");
            String encTrack2 = fields.get("encTrack2");

            if (encTrack1 != null && encTrack1.length() != 0) {
                // Track 1 is followed by a semicolon, so tracks AB and CD combine to AB;CD with
                // trackLen 5, and track 1 alone gives AB; with trackLen 3.
                encryptData = encTrack1 + ";";
            }

            // Without track 1, track 2 alone replaces the existing encryptData.
            if (encTrack2 != null && encTrack2.length() != 0) {
                encryptData = (encTrack1 != null && encTrack1.length() != 0)
                        ? encryptData + encTrack2 : encTrack2;
            }

            // If both keys exist but are empty, encryptData keeps its earlier value and trackLen
            // is recomputed from it.
            trackLen = encryptData != null ? Integer.toString(encryptData.length()) : trackLen;
        }
    }
}
