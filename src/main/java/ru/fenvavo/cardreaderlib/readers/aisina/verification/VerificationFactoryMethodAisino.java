/*
 * Maps a card entry type to a new verification object: magnetic stripe, contactless EMV and
 * contact EMV each get their own Aisino subclass.
 */
package ru.fenvavo.cardreaderlib.readers.aisina.verification;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;

public class VerificationFactoryMethodAisino {
    public Verification getVerification(CardTransType verificatedType) {
        // Null, UNKNOWN and any other type give null, so callers must check the result before
        // using it.
        if (verificatedType!=null && verificatedType != CardTransType.UNKNOWN){
        switch (verificatedType) {
            case MAGNETIC_STRIPE:
                return new MagneticVerificationAisino();
            case CONTACTLESS_EMV:
                return new ContactlessVerificationAisino();
            case CONTACT_EMV:
                return new ContactEmvVerificationAisino();
            default:
                return null;
        }}
        else {
            return null;
        }
    }
}
