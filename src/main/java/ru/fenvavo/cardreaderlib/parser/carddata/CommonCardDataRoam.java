/*
 * Fills the common card fields from a Roam result map: PAN, last four digits, holder name and
 * expiry come from their own entries. When no PAN is present, the number and expiry are recovered
 * from the Track 2 equivalent data through ParseUtils. Expiry values are reshaped by keeping the
 * first four characters and swapping the two halves around a slash.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.cardreaderlib.util.ParseUtils;

public class CommonCardDataRoam extends CommonCardData {
    public void createWithObject(Map<Parameter, Object> objectMap) {
        if (objectMap != null) {
            addData(objectMap);
        }
    }

    private void addData(Map<Parameter, Object> data) {
        //PAN
        if (data.get(Parameter.PAN) != null) {
            String pan = data.get(Parameter.PAN).toString();
            if (pan.length() != 0) {
                // Only whole groups of four F are stripped from the PAN.
                cardNumber = pan.replace("FFFF", "");
                cardFormat = TransformerCardTransType.getTypeCard(cardNumber);
                last4DigitsCardNumber = makeLast4DigitsCardNumber(cardNumber);
            }
        }

        //Last4PANDigits
        if (data.get(Parameter.Last4PANDigits) != null) {
            String last4 = data.get(Parameter.Last4PANDigits).toString();
            if (last4.length() != 0) {
                last4DigitsCardNumber = last4;
            }
        }

        //CardHolderName
        if (data.get(Parameter.CardHolderName) != null) {
            String crdHolder = data.get(Parameter.CardHolderName).toString();
            if (crdHolder.length() != 0) {
                this.cardHolder = crdHolder;
            }
        }

        //CardExpDate
        if (data.get(Parameter.CardExpDate) != null) {
            String expirationDate = data.get(Parameter.CardExpDate).toString();
            if (expirationDate.length() != 0) {
                this.cardExpireDate = formatExpDate(expirationDate);
            }
        }

        if (data.get(Parameter.Track2EquivalentData) != null) {
            // Track 2 data is used only when EmptyUtil reports the PAN entry as null or empty, so
            // a non-empty PAN entry is never replaced.
            if (!EmptyUtil.isStringNotNullAndNotEmpty((String) data.get(Parameter.PAN))) {
                String track2EquivalentData = (String) data.get(Parameter.Track2EquivalentData);
                ParseUtils.Track2ParsedData track2ParsedData = ParseUtils.parseTrack2EquivalentData(track2EquivalentData);
                if (track2ParsedData != null) {
                    cardNumber = track2ParsedData.getPan();
                    cardFormat = TransformerCardTransType.getTypeCard(cardNumber);
                    last4DigitsCardNumber = makeLast4DigitsCardNumber(cardNumber);
                    cardExpireDate = formatExpDate(track2ParsedData.getExpDate());
                }
            }
        }
    }

    /**
     * Returns the current last-four value when the PAN has fewer than four characters.
     */
    private String makeLast4DigitsCardNumber(String pan) {
        return pan.length() >= 4 ? pan.substring(pan.length() - 4, pan.length()) : last4DigitsCardNumber;
    }

    /**
     * For 251231 cleanExpDate gives 2512 and revertExpDate gives 12/25; a value shorter than four
     * characters comes back unchanged.
     */
    private String formatExpDate(String expiry) {
        return revertExpDate(cleanExpDate(expiry));
    }


    private String cleanExpDate(String expiryDate) {
        return expiryDate != null
                && expiryDate.length() > 4 ? expiryDate.substring(0, 4) : expiryDate;
    }

    /**
     * Only a four-character value is reordered, into the second pair, a slash and the first pair.
     */
    private String revertExpDate(String expiryDate) {
        return expiryDate != null && expiryDate.length() == 4 ? expiryDate.substring(2, 4) + "/" + expiryDate.substring(0, 2) : expiryDate;
    }
}
