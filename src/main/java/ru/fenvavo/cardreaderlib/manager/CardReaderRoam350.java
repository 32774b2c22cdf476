/*
 * Roam 350 reader built on the Roam base class, with its own ControllerRoam350 created and bound
 * to this reader at construction. It has no PIN pad and no client timeout, connects as soon as a
 * reader address is chosen, writes AIDs only as contact type and does not support firmware
 * install. Magnetic cards skip the PIN request and go to online verification with a null result.
 * The host's answer is not sent to the reader: a COMPLETE answer completes the transaction and any
 * other answer declines it. initDefaultTlv replaces two specific TLV strings with "ff" before use.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.manager.ControllerRoam350;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRoam;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRoam350;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoRoam350Base;

public class CardReaderRoam350 extends CardReaderRoam {


    private CardReaderRoam350(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        // The controller must exist and be bound to this reader before any base class call uses
        // controllerRoam.
        controllerRoam = new ControllerRoam350(context);
        controllerRoam.init(this);
        pinPad = false;
        isSupportTimeotClient = false;
    }

    public static CardReaderRoam350 newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        return new CardReaderRoam350(context, cardReaderConnectionHandler);
    }

    @Override
    public void selectedReader(String address) {
        super.selectedReader(address);
        // Connects right after the base class has handled the address.
        controllerRoam.connect();
    }

    @Override
    protected void selectReaderService(String address) {

    }

    @Override
    public void writeAids(List<ApplicationId> applicationId, List<ApplicationId> defaultApplicationId, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // Forces contact type on the caller's components object before the base class writes the
        // AIDs.
        applicationIdComponents.setReaderTypeContact(ReaderTypeContact.CONTACT);
        super.writeAids(applicationId, defaultApplicationId, applicationIdComponents, statusTransactionHandler);
    }

    @Override
    public void installFirmWare(byte[] firmware, StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.unsupportedMethod();
    }

    @Override
    protected void requestPinForMagnetic(ParserComponents parserComponents, CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        // No PIN step for magnetic cards: verification completes at once with a null result.
        onlineVerificationResult(null, true);
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        // Only COMPLETE completes the transaction; every other host answer declines it, both with
        // no further action required.
        if (verificationComponents.getHostAnswerResult() == HostAnswerResult.COMPLETE) {
            completeTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(CompleteAction.NO_REQUIRES)
                    .build());
        } else {
            declineTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(CompleteAction.NO_REQUIRES)
                    .build());
        }
    }


    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // A fresh reader info object each call; when not connected nothing is read and the handler
        // is never called.
        readerInfo = new ReaderInfoRoam350Base();
        if (statusConnect)
            readVersion(readerInfoStatusTransactionHandler);
    }

    @Override
    protected VerificationComponents initDefaultTlv(VerificationComponents verificationComponents) {
        if (verificationComponents == null)
            return verificationComponents;
        // When the TLV equals either of these two strings, ignoring case, it is replaced by "ff";
        // any other TLV passes unchanged.
        if ("910A000000000000000000008A023030".equalsIgnoreCase(verificationComponents.getTlv()) || "8A023030910A00000000000000000000".equalsIgnoreCase(verificationComponents.getTlv()))
            verificationComponents.setTlv("ff");
        return verificationComponents;
    }

    @Override
    protected CardDataRoam createCardDataRoam(ContactlessMode contactlessMode) {
        // Card data for this reader uses the Roam 350 type with the given contactless mode.
        return new CardDataRoam350(contactlessMode);
    }
}
