/*
 * Roam model variant whose verification hook ignores the card type, data and verifier and always
 * returns VerificationType.SIGN, so every card with a verifier takes its PIN and signature flags
 * from that constant.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;

public class CardDataRoam350 extends CardDataRoam {
    public CardDataRoam350(ContactlessMode contactlessMode) {
        super(contactlessMode);
    }

    @Override
    VerificationType getVerificationType(CardTransType cardType, Map<Parameter, Object> data, Verification verification) {
        return VerificationType.SIGN;
    }
}
