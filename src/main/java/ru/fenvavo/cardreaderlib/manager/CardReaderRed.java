/*
 * Card reader backed by the Red library, which reports events back through the RedCallbackReceiver
 * methods here. Device information and card reading share one path: both readCard and
 * getCardReaderInformation first ask the controller for device information, and the
 * transactionReadCard flag decides what onReceiveDeviceInformation does next. For an info query it
 * hands the result to readerInfoStatusTransactionHandler. For a card read it creates fresh
 * CardDataRed and starts the read with converted transaction components. Track or EMV data then
 * goes to the base class via setParserData, and onCompleteTransaction turns an approved or
 * declined result into the base class completion calls.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.bbpos.emvswipe.EmvSwipeController;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRed;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoRed;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvRed;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsRed;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsRed;
import ru.fenvavo.redlib.RedController;
import ru.fenvavo.redlib.data.TransactionData;
import ru.fenvavo.redlib.handler.output.RedCallbackReceiver;

public class CardReaderRed extends CardReader implements RedCallbackReceiver {

    private RedController redController;
    private TransactionComponents transactionComponents;
    /**
     * True when the pending device-information request belongs to a card read, false when it
     * answers getCardReaderInformation; also picks which handler receives KSN and device-info
     * errors.
     */
    private boolean transactionReadCard;
    private ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler;

    private CardReaderRed(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        // Red-specific TLV builder used by the base class.
        buildTlv = new BuildTlvRed();
    }

    public static CardReaderRed newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        CardReaderRed cardReaderRed = new CardReaderRed(context, cardReaderConnectionHandler);
        // The controller is created after the constructor so it receives the finished reader as
        // its callback receiver.
        cardReaderRed.redController = new RedController(context, cardReaderRed);
        return cardReaderRed;
    }

    @Override
    public void connect() {
        super.connect();
        // The controller's connect runs on a new thread so connect returns without waiting for it.
        new Thread() {
            @Override
            public void run() {
                synchronized (this) {
                    redController.connect();
                }
            }
        }.start();
    }

    @Override
    public void disconnect() {
        redController.disconnect();
    }

    @Override
    public void readCard(TransactionComponents transactionComponents, CardReaderResponseExternalHandler cardReaderResponseExternalHandler, CardReaderProgressHandler cardReaderProgressHandler, CardDataStatusTransactionHandler cardDataStatusTransactionHandler, PinCodeResponseHandler pinCodeResponseHandler) {
        // Drops handlers from an earlier request before the base class takes the new ones, so late
        // callbacks are not delivered to a handler from an earlier request.
        clearCallbacks();
        this.transactionComponents = transactionComponents;
        super.readCard(transactionComponents, cardReaderResponseExternalHandler, cardReaderProgressHandler, cardDataStatusTransactionHandler, pinCodeResponseHandler);
    }

    @Override
    protected void startCardReading(CardReaderProgressHandler cardReaderProgressHandler) {
        // Reading starts with a device-information request; the card read itself is started in
        // onReceiveDeviceInformation.
        transactionReadCard = true;
        redController.getDeviceInfo();
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        clearCallbacks();
        this.readerInfoStatusTransactionHandler = readerInfoStatusTransactionHandler;
        // Marks the coming device-information answer as an info query rather than a card read.
        this.transactionReadCard = false;
        redController.getDeviceInfo();
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        // When the base class accepts the components, verification is completed at once with a
        // null result. The base class result is returned.
        boolean accepted = super.setCardDataProcessResultWithAdditionalSettings(parserComponents);
        // When the base class accepts the components, verification completes at once with a null
        // result; the base class result is returned unchanged.
        if (accepted)
            onlineVerificationResult(null, true);
        return accepted;
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        // The verification components are turned into a TLV string, with null as the second
        // converter argument, and passed to the controller.
        String tlv = new ConverterVerificationComponentsRed().createPaymentComponents(verificationComponents, null);
        redController.setOnlineVerificationResult(tlv);
    }

    @Override
    public void selectedApplicationIdentifier(ApplicationId applicationId) {
        // The controller is given the full AID string of the chosen application.
        redController.selectedApplicationIdentifier(applicationId.getFullApplicationId());
    }

    @Override
    public void onRedReaderConnected() {
        // These callbacks only forward Red events to the matching base class events.
        onReaderConnected();
    }

    @Override
    public void onRedReaderDisconnected() {
        onReaderDisconnected();
    }

    @Override
    public void onRedReaderConnectionError() {
        onReaderError();
    }

    @Override
    public void onRedPleaseInsertCard() {
        onPleaseInsertCard();
    }

    @Override
    public void onRedPleaseRemoveCard() {
        onPleaseRemoveCard();
    }

    @Override
    public void onRedCardInserted() {
        onCardInserted();
    }

    @Override
    public void onBatteryLow(EmvSwipeController.BatteryStatus status) {
        // пока не сообщаем обратно об этом событии
    }

    @Override
    public void onReceiveFallbackMark() {
        // Marks the current card data as fallback; a new card read resets this to false.
        if (cardData != null)
            cardData.setFallback(true);
    }

    @Override
    public void onRedInsertIccErrorCard() {
        // пока не сообщаем обратно об этом событии
    }

    @Override
    public void onRequiredOnlineVerification() {
        // пока не сообщаем обратно об этом событии
    }

    @Override
    public void onRedReceiveGetKsn(String ksn) {
        // пока не сообщаем обратно об этом событии
    }

    @Override
    public void onReceiveDeviceInformation(Hashtable<String, String> deviceInformation) {
        // Reader info is rebuilt from the device table on every answer, card reads included.
        readerInfo = new ReaderInfoRed();
        readerInfo.createReaderVersion(deviceInformation);
        readerInfo.createSerialNumber(deviceInformation);
        readerInfo.createKsn(deviceInformation);
        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.success(readerInfo);
        } else {
            // Fresh card data per read, with the fallback mark cleared before the read starts.
            cardData = new CardDataRed();
            cardData.setFallback(false);
            TransactionData transactionData = new ConverterTransactionComponentsRed().createTransactionComponents(transactionComponents);
            redController.readCard(transactionData);
        }
    }

    @Override
    public void onRequestSelectApplication(List<String> aidList) {
        // A null or empty AID list is passed on as null; otherwise each AID becomes an
        // ApplicationId with a null second value.
        List<ApplicationId> applicationIds = null;
        if (aidList != null && aidList.size() > 0) {
            applicationIds = new ArrayList<>();
            for (String aid : aidList)
                applicationIds.add(new ApplicationId(aid, null));
        }
        viewApplicationIdentifierOfList(applicationIds);
    }

    @Override
    public void onReceiveTrackCardData(Hashtable<String, String> decodeData) {
        // Track data marks the card as magnetic stripe before parsing; the table is parsed even
        // when no card data exists.
        if (cardData != null)
            cardData.setCardType(CardTransType.MAGNETIC_STRIPE);
        setParserData(decodeData);
    }

    @Override
    public void onReceiveEmvCardData(String tlv) {
        if (cardData != null) {
            // The raw TLV is kept on the card data as well as decoded into a table for parsing.
            cardData.setTlv(tlv);
            cardData.setCardType(CardTransType.CONTACT_EMV);
        }
        setParserData(EmvSwipeController.decodeTlv(tlv));
    }

    @Override
    public void onCompleteTransaction(EmvSwipeController.TransactionResult transactionResult, String tlv) {
        // Approved ends with an advice-required completion carrying the reader's TLV; declined
        // ends with a decline needing no further action; any other result reports nothing.
        if (transactionResult == EmvSwipeController.TransactionResult.APPROVED) {
            adviceRequiredTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(CompleteAction.ADVICE_REQUIRED)
                    .tlv(tlv)
                    .build());
        } else if (transactionResult == EmvSwipeController.TransactionResult.DECLINED) {
            declineTransactionData(new CompletionTransactionData.Builder(state)
                    .completeAction(CompleteAction.NO_REQUIRES)
                    .build());
        }
    }


    @Override
    public void onErrorReadCard(String description) {
        // Card-read errors are reported as UNKNOWN carrying the reader's description, always to
        // the card-data handler.
        ErrorEnumInterface allReaderError = AllReaderError.UNKNOWN;
        allReaderError.setOtherErrorReaderDescription(description);
        cardDataStatusTransactionHandler.error(allReaderError);
    }

    @Override
    public void onErrorReceiveKsn(String description) {
        ErrorEnumInterface allReaderError = AllReaderError.UNKNOWN;
        allReaderError.setOtherErrorReaderDescription(description);
        // Routed by the same flag as onReceiveDeviceInformation, so the error reaches whichever
        // request is waiting.
        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.error(allReaderError);
        } else {
            cardDataStatusTransactionHandler.error(allReaderError);
        }
    }

    @Override
    public void onErrorDeviceInformation(String description) {
        ErrorEnumInterface allReaderError = AllReaderError.UNKNOWN;
        allReaderError.setOtherErrorReaderDescription(description);
        if (!transactionReadCard) {
            readerInfoStatusTransactionHandler.error(allReaderError);
        } else {
            cardDataStatusTransactionHandler.error(allReaderError);
        }
    }

    /**
     * Nulls both result handlers; the next request sets only the one it needs.
     */
    private void clearCallbacks() {
        this.cardDataStatusTransactionHandler = null;
        this.readerInfoStatusTransactionHandler = null;
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Six transaction types, including expense and expense refund.
        return new TransactionType[]{
                TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.EXPENSE,
                TransactionType.EXPENSE_REFUND,
                TransactionType.CANCEL,
                TransactionType.REVERSAL_OF_LAST
        };
    }
}
