/*
 * Narrows the Roam 750 reader to contact-only use. The constructor sets the reader type to CONTACT
 * after the full parent chain has run. enableContactLess refuses any switch: it resets the type
 * and reports an error. isTypeContactLess answers false, unlike the parent.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;

public class CardReaderRoam750WithoutNfc extends CardReaderRoam750 {

    private CardReaderRoam750WithoutNfc(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        // This is assigned after the parent constructors, so it overrides any reader type they
        // chose.
        readerTypeContact = ReaderTypeContact.CONTACT;
    }

    public static CardReaderRoam750WithoutNfc newInstance(final Context context, final CardReaderConnectionHandler readerConnectionHandler) {
        return new CardReaderRoam750WithoutNfc(context, readerConnectionHandler);
    }

    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {
        // Reset before reporting, so a failed attempt never leaves the reader in contactless mode.
        readerTypeContact = ReaderTypeContact.CONTACT;
        // The handler is called with a null error value, so handlers must accept null here.
        statusTransactionHandler.error(null);
    }

    @Override
    public void writeAids(List<ApplicationId> contactAidList, List<ApplicationId> contactAidLessList, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        applicationIdComponents.setReaderTypeContact(ReaderTypeContact.CONTACT);
        super.writeAids(contactAidList, contactAidLessList, applicationIdComponents, statusTransactionHandler);
    }

    @Override
    public boolean isTypeContactLess() {
        // This overrides the parent's constant true answer.
        return false;
    }
}
