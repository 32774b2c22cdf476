/*
 * Maps a card transaction type to a new Verification subclass instance. The caller must run
 * installParameters on it before reading getVerificationType.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class VerificationFactoryMethod {

    public Verification getVerification(CardTransType cardTransType){
        Verification verification = null;
        // Null, UNKNOWN and any constant without a case below all yield null, so callers must
        // check the result for null.
        if (cardTransType==null || cardTransType == CardTransType.UNKNOWN) return verification;
        switch (cardTransType){
            case MAGNETIC_STRIPE: verification = new MagneticVerification();break;
            case CONTACTLESS_EMV: verification = new ContactlessVerification();break;
            case CONTACT_EMV: verification = new ContactEmvVerification();break;

        }
        return verification;
    }

}
