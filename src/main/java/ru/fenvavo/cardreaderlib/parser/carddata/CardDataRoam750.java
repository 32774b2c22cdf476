/*
 * Roam model variant that answers the verification hook by collecting the card's verification tags
 * from the result map and letting the supplied Verification choose the verification type.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;

public class CardDataRoam750 extends CardDataRoam {

    public CardDataRoam750(ContactlessMode contactlessMode) {
        super(contactlessMode);
    }

    @Override
    VerificationType getVerificationType(CardTransType cardType, Map<Parameter, Object> data, Verification verification) {
        /**
         * CardholderVerificationMethodResult
         */
        String cardholderVerificationMethodResult = null;
        // Each tag is optional; an absent entry is passed on as null rather than skipped.
        if (data.get(Parameter.CardholderVerificationMethodResult) != null) {
            cardholderVerificationMethodResult = data.get(Parameter.CardholderVerificationMethodResult).toString();
        }

        /**
         * TransactionPersonalIdentificationNumberData
         */
        String transactionPersonalIdentificationNumberData = null;
        if (data.get(Parameter.TransactionPersonalIdentificationNumberData) != null) {
            transactionPersonalIdentificationNumberData = data.get(Parameter.TransactionPersonalIdentificationNumberData).toString();
        }

        String contactlessInformationOut = null;
        if (data.get(Parameter.ContactlessInformationOut) != null) {
            contactlessInformationOut = data.get(Parameter.ContactlessInformationOut).toString();
        }

        String terminalCapabilitiesBitMap = null;
        if (data.get(Parameter.TerminalCapabilities) != null) {
            terminalCapabilitiesBitMap = data.get(Parameter.TerminalCapabilities).toString();
        }

        // pinData here is the field as addData left it, already null when the block was all zeros;
        // the last VerificationTagsData argument is always null, and the tags are installed before
        // the verifier is asked for its result.
        verification.installParameters(new VerificationTagsData(terminalCapabilitiesBitMap, pinData, cardholderVerificationMethodResult, transactionPersonalIdentificationNumberData, contactlessInformationOut, null));
        return verification.getVerificationType();
    }
}
