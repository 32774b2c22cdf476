/*
 * Adds the Roam 750 hardware to the Roam reader family. The constructor replaces the inherited
 * controller with a ControllerRoam750 and passes this reader to it through init. It also marks
 * reversals as supported. AID writes are forced to the contactless reader type, card data is
 * parsed with CardDataRoam750, and the reader always reports itself as contactless.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.manager.ControllerRoam750;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRoam;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRoam750;

public class CardReaderRoam750 extends CardReaderRoam {

    private boolean isReboot = false;

    protected CardReaderRoam750(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        // This runs after the parent constructor, so the 750 controller replaces whatever
        // controller the parent set, and only this controller is initialised with this reader.
        this.controllerRoam = new ControllerRoam750(context);
        this.controllerRoam.init(this);
        this.isSupportReversal = true;
    }

    public static CardReaderRoam750 newInstance(final Context context, final CardReaderConnectionHandler readerConnectionHandler) {
        return new CardReaderRoam750(context, readerConnectionHandler);
    }

    @Override
    public void writeAids(List<ApplicationId> contactAidList, List<ApplicationId> contactAidLessList, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // This changes the caller's components object in place, so the parent writes the AIDs with
        // the contactless type whatever type was passed in.
        applicationIdComponents.setReaderTypeContact(ReaderTypeContact.CONTACT_LESS);
        super.writeAids(contactAidList, contactAidLessList, applicationIdComponents, statusTransactionHandler);
    }

    @Override
    protected CardDataRoam createCardDataRoam(ContactlessMode contactlessMode) {
        // Each parse of Roam card data uses the 750-specific parser, in the contactless mode given
        // by the caller.
        return new CardDataRoam750(contactlessMode);
    }

    @Override
    public boolean isTypeContactLess() {
        return true;
    }
}
