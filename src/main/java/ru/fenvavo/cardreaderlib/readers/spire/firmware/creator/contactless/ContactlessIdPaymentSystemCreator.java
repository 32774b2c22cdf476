/*
 * Maps a RID and extension pair to a contactless payment system. It looks up the application
 * selection for the pair and translates the four known selections one-to-one. Anything else, and a
 * null RID, gives UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.contactless;

import ru.fenvavo.util.spirelib.firmware.data.ContactlessApplicationSelection;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;

public class ContactlessIdPaymentSystemCreator {
    public ContactlessIdPaymentSystem addContactlessIdPaymentSystem(String rid, String index){
        ContactlessIdPaymentSystem paymentSystem = ContactlessIdPaymentSystem.UNKNOWN;

       // A null RID skips the lookup and leaves UNKNOWN; a null index is still passed to the
       // lookup.
       if (rid != null) {
           ContactlessApplicationSelection selection = ContactlessApplicationSelection.getApplicationSelection(rid, index);
           switch (selection){
               case AMEX:
                   paymentSystem = ContactlessIdPaymentSystem.AMEX;
                   break;
               case VISA:
                   paymentSystem = ContactlessIdPaymentSystem.VISA;
                   break;
               case MASTERCARD:
                   paymentSystem = ContactlessIdPaymentSystem.MASTERCARD;
                   break;
               case MAESTRO:
                   paymentSystem = ContactlessIdPaymentSystem.MAESTRO;
                   break;
               // Any other selection value maps to UNKNOWN.
               default:
                   paymentSystem = ContactlessIdPaymentSystem.UNKNOWN;
           }
        }
        return paymentSystem;
    }
}
