/*
 * Picks a payment system from an application identifier string and returns that system's
 * application version number with its three terminal action codes, all read from the PaymentSystem
 * enum.
 */
package ru.fenvavo.cardreaderlib.readers.spire;

import ru.fenvavo.cardreaderlib.data.ShortApplicationIdentifierData;
import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.enums.PaymentSystem;

/**
 * @hide
 */
public class TerminalActionCodeSelector {


    public ShortApplicationIdentifierData getTacsComponents(String rid) {


        PaymentSystem selectPaymentSystem = PaymentSystem.DEFAULT;

        // Matches by substring, checking VISA before AMEX; a null rid, or one that contains
        // neither RID, falls to MASTER_CARD, so every path replaces the DEFAULT set above.
        if (rid != null && rid.contains(PaymentSystem.VISA.getRid())) {
            selectPaymentSystem = PaymentSystem.VISA;
        } else if (rid != null && rid.contains(PaymentSystem.AMEX.getRid())) {
            selectPaymentSystem = PaymentSystem.AMEX;
        } else {
            selectPaymentSystem = PaymentSystem.MASTER_CARD;
        }

        // The codes are passed in default, denial, online order.
        TacsComponents tacsComponents = new TacsComponents(
                selectPaymentSystem.getTerminalActionCodeDefault(),
                selectPaymentSystem.getTerminalActionCodeDenial(),
                selectPaymentSystem.getTerminalActionCodeOnline());

        return new ShortApplicationIdentifierData((selectPaymentSystem.getApplicationVersionNumber()), tacsComponents);
    }

}
