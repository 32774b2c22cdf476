/*
 * Maps a card transaction type to the matching Aisino verification object, creating a new instance
 * on each call.
 */
package ru.fenvavo.cardreaderlib.readers.aisino.verification;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;

public class VerificationFactoryMethodAisino {
    public Verification getVerification(CardTransType cardTransType) {
        Verification result = null;
        // Null and UNKNOWN return null before the switch, since switching on a null enum would
        // throw NullPointerException. Any type without a case below also yields null.
        if (cardTransType == null || cardTransType == CardTransType.UNKNOWN) return result;

        switch (cardTransType) {

            case MAGNETIC_STRIPE: {
                result = new MagneticVerificationAisino();
                break;
            }
            case CONTACT_EMV: {
                result = new ContactEmvVerificationAisino();
                break;
            }
            case CONTACTLESS_EMV: {
                result = new ContactlessVerificationAisino();
            }
        }

        return result;
    }
}
