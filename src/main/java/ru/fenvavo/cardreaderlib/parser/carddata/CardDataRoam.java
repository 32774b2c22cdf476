/*
 * Fills the shared card fields from a Roam reader's result map keyed by Parameter, turning each
 * present, non-empty entry into a string. Later checks overwrite earlier ones, so the order of the
 * blocks decides which source wins where two entries feed one field. After the plain fields, the
 * reader's CardType is mapped to a CardTransType. A Verification chosen for that type then feeds
 * the subclass hook getVerificationType, which sets the PIN and signature flags. The contactless
 * access mode may next switch an EMV contactless card to track mode, and the encrypted track and
 * discretionary data are read last because they depend on that final card type.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import com.example.dmitry.roamlib.external.enums.CardType;
import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.formats.TransformerCardFormatType;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.formats.TransformerCardFormatTypeRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;
import ru.fenvavo.cardreaderlib.readers.roam.df6f.AnalyzerContactlessMode;
import ru.fenvavo.cardreaderlib.readers.roam.df6f.TypeCardAccess;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationFactoryMethod;
import ru.fenvavo.cardreaderlib.util.TrackCorrector;

/**
 * Subclasses supply only getVerificationType; all map parsing is shared here.
 */
public abstract class CardDataRoam extends CardData {
    /**
     * Used in addData to map the reader's CardType enum to the library's CardTransType.
     */
    private TransformerCardFormatType transformerCardFormatType = new TransformerCardFormatTypeRoam();
    private ContactlessMode contactlessMode;

    public CardDataRoam(ContactlessMode contactlessMode) {
        // A null mode falls back to ContactlessMode.DEFAULT, so the contactless analyzer always
        // receives a non-null mode.
        this.contactlessMode = contactlessMode != null ? contactlessMode : ContactlessMode.DEFAULT;
    }

    @Override
    public void createWithObject(Object object) {
        // The argument must be a Map keyed by Parameter; a null argument leaves the fields
        // untouched.
        Map<Parameter, Object> objectMap = (Map<Parameter, Object>) object;
        if (objectMap != null) {
            addData(objectMap);
        }
    }

    private void addData(Map<Parameter, Object> data) {
        //PAN
        if (data.get(Parameter.PAN) != null) {
            String pan = data.get(Parameter.PAN).toString();
            if (pan.length() != 0) {
                // Only whole groups of four F are removed, e.g. 1234567890123456FFFF becomes
                // 1234567890123456; a shorter run of F stays in the number.
                pan = pan.replace("FFFF", "");
                cardNumber = pan;
                cardFormat = TransformerCardTransType.getTypeCard(cardNumber);
                // For the example above the last four are 3456; a PAN shorter than four characters
                // keeps the previous last-four value.
                last4DigitsCardNumber = pan.length() >= 4 ? pan.substring(pan.length() - 4, pan.length()) : last4DigitsCardNumber;
            }
        }

        //Last4PANDigits
        if (data.get(Parameter.Last4PANDigits) != null) {
            String last4 = data.get(Parameter.Last4PANDigits).toString();
            if (last4.length() != 0) {
                // An explicit Last4PANDigits entry overrides the digits cut from the PAN above.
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
                this.cardExpireDate = expirationDate;
            }
        }

        //ApplicationExpirationDate
        if (data.get(Parameter.ApplicationExpirationDate) != null) {
            String expirationDate = data.get(Parameter.ApplicationExpirationDate).toString();
            if (expirationDate.length() != 0) {
                // Checked after CardExpDate, so ApplicationExpirationDate wins when both are
                // present.
                this.cardExpireDate = expirationDate;
            }
        }

        //KSN
        if (data.get(Parameter.KSN) != null) {
            String val = data.get(Parameter.KSN).toString();
            if (val.length() != 0) {
                this.ksn = val;
            }
        }

        //Track2Data
        if (data.get(Parameter.Track2Data) != null) {
            String val = data.get(Parameter.Track2Data).toString();
            if (val.length() != 0) {
                this.track2Data = val;
            }
        }

        //ApplicationIdentifier
        if (data.get(Parameter.ApplicationIdentifier) != null) {
            String val = data.get(Parameter.ApplicationIdentifier).toString();
            if (val.length() != 0) {
                applicationID = val;
            }
        }

        //ApplicationLabel
        if (data.get(Parameter.ApplicationLabel) != null) {
            String val = data.get(Parameter.ApplicationLabel).toString();
            if (val.length() != 0) {
                applicationLabel = val;
            }
        }

        //TerminalIdentification
        if (data.get(Parameter.TerminalIdentification) != null) {
            String val = data.get(Parameter.TerminalIdentification).toString();
            if (val.length() != 0) {
                terminalID = val;
            }
        }

        //OnlinePINBlock
        if (data.get(Parameter.OnlinePINBlock) != null) {
            String val = data.get(Parameter.OnlinePINBlock).toString();
            if (val.length() != 0) {
                pinData = val;
            }
        }

        //EncryptedIsoPinBlock
        if (data.get(Parameter.EncryptedIsoPinBlock) != null) {
            String val = data.get(Parameter.EncryptedIsoPinBlock).toString();
            if (val.length() != 0) {
                // Checked after OnlinePINBlock, so the encrypted ISO block wins when both are
                // present.
                pinData = val;
            }
        }


        // Runs after both PIN sources are read and before verification, so an all-zero block is
        // already null when getVerificationType reads pinData.
        nullPinDataIfPinNotEnteredButNotNull(data, pinData);

        /**
         * CardType
         */
        if (data.get(Parameter.CardType) != null) {
            CardType cardTypeRoam = (CardType) data.get(Parameter.CardType);
            // Without a CardType entry, cardType keeps whatever value it already had.
            cardType = transformerCardFormatType.transform(cardTypeRoam);
        }


        // The verification strategy is picked from the mapped card type; when the factory returns
        // null, pinEntered and signature stay unchanged.
        Verification verification = new VerificationFactoryMethod().getVerification(cardType);

        if (verification != null) {

            VerificationType verificationType = getVerificationType(cardType, data, verification);

            if (verificationType != null) {
                this.pinEntered = verificationType.getPin();
                this.signature = verificationType.getSign();
            }
        }

        /**
         * ContactlessInformationOut
         */
        if (data.get(Parameter.ContactlessInformationOut) != null) {
            // Only an EMV contactless card is re-examined; the analyzer decides from
            // ContactlessInformationOut and the configured mode whether the data came as TLV or as
            // track data.
            if (cardType == CardTransType.CONTACTLESS_EMV) {
                AnalyzerContactlessMode analizer = new AnalyzerContactlessMode();
                TypeCardAccess typeCardAccess = analizer.getContactlessTypeCardAccess(data.get(Parameter.ContactlessInformationOut), contactlessMode);
                // Values other than TLV and TRACK_DATA leave cardType unchanged.
                switch (typeCardAccess) {
                    case TLV:
                        cardType = CardTransType.CONTACTLESS_EMV;
                        break;
                    case TRACK_DATA:
                        cardType = CardTransType.CONTACTLESS_TRACK;
                        break;
                }
            }
        }

        /**
         * encryptData
         */
        if (data.get(Parameter.EncryptedTrack) != null) {
            if (cardType != null) {
                // The encrypted track is kept only for magnetic stripe or contactless track cards,
                // which is why this block runs after the contactless reclassification above.
                if ((CardTransType.MAGNETIC_STRIPE == cardType) || (CardTransType.CONTACTLESS_TRACK == cardType)) {
                    String val = data.get(Parameter.EncryptedTrack).toString();
                    if (val.length() != 0) {
                        this.encryptData = val;
                        this.encryptData = TrackCorrector.correctEncryptedTrack(this.encryptData);
                        // trackLen is the character length of the corrected track, e.g. 48 for a
                        // 48-character value, or null if TrackCorrector returns null.
                        this.trackLen = encryptData != null ? Integer.toString(encryptData.length()) : null;
                    }
                }
            }
        }
        /**
         * Track2DataMasterCard
         */
        if (data.get(Parameter.Track2DataMasterCard) != null) {
            if (cardType != null) {
                if (CardTransType.CONTACTLESS_TRACK == cardType) {
                    String track2EquivalentData = null;
                    try {
                        track2EquivalentData = data.get(Parameter.Track2DataMasterCard).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        track2EquivalentData = null;
                    }
                    // Only contactless track cards get discretionary data; if reading the entry
                    // throws, null is passed on and regularFunction returns null for it.
                    discretionaryData = regularFunction(track2EquivalentData);
                }
            }
        }
    }

    // Clears the PIN block when it consists only of zeros
    private void nullPinDataIfPinNotEnteredButNotNull(Map<Parameter, Object> data, String pinDataLocal) {
        // Returns at the first non-zero character, so only an all-zero or empty block reaches the
        // reset: 0000000000000000 becomes null while 0000000000000001 is kept.
        if (pinDataLocal != null) {
            char[] pinBlock = pinDataLocal.toCharArray();
            for (char aPinBlock : pinBlock) {
                if (aPinBlock != '0') {
                    return;
                }
            }
            pinData = null;
        }
    }

    /**
     * Called only when a Verification exists for the card type; a null result leaves pinEntered
     * and signature unchanged.
     */
    abstract VerificationType getVerificationType(CardTransType cardType, Map<Parameter, Object> data, Verification verification);

    // Returns the part of the track following the separator 'D' and the next 7 characters
    private String regularFunction(String track2EquivalentData) {
        String discretionaryData = null;
        try {
            // Upper-case D is searched first; lower-case d is tried only when no D exists.
            int posD = track2EquivalentData.indexOf('D');
            if (posD < 0) {
                posD = track2EquivalentData.indexOf('d');
            }
            // A separator missing or at index 0 yields null. For 1234567890123456D2512201123456
            // posD is 16, the seven characters 2512201 are skipped and the result from index 24 is
            // 123456.
            if (posD > 0) {
                discretionaryData = track2EquivalentData.substring(posD + 8);
            }
        } catch (Exception e) {
            // A null input, or fewer than seven characters after the separator, throws inside the
            // try, and the method returns null instead.
            e.printStackTrace();
            return null;
        }
        return discretionaryData;
    }
}
