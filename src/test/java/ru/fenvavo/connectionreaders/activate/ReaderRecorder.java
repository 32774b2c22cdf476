/*
 * Implements every handler interface the readers call, so one object can fill all handler
 * parameters. Each callback appends a short name to events in call order. Callbacks that carry
 * data also keep the latest value in a field, and later calls overwrite earlier ones, so tests
 * read the result of the most recent operation. Tests compare either the whole events list or
 * single fields, which are package-private so tests in this package read them directly. Keyboard
 * and PIN-layout callbacks do nothing and add no event.
 */
package ru.fenvavo.connectionreaders.activate;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.MessageButtonData;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.enums.VirtualKeyboardStyleType;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;

/**
 * Every callback the readers give, written down in order (event names) with the last values.
 */
class ReaderRecorder implements CardReaderConnectionHandler, CardReaderResponseExternalHandler,
        CardReaderProgressHandler, CardDataStatusTransactionHandler, ReaderInfoStatusTransactionHandler,
        StatusTransactionHandler, ConfigurationStatusTransactionHandler, PinCodeResponseHandler,
        GetMerchantIdGroupHandler {

    /**
     * Names are fixed strings, some with a suffix such as the CompleteType or a message; tests
     * match them by equality or contains.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Replaced on each device list; tests pass one of these entries back to selectedReader.
     */
    List<String> devices;
    ReaderInfo readerInfo;
    /**
     * Set by both onRequiredOnlineVerification and onReceiveCardData, so it holds whichever came
     * last.
     */
    CardData cardData;
    CommonCardData commonCardData;
    CompleteType completeType;
    CompletionTransactionData completion;
    /**
     * Host readers report here, while other readers report through completeType and completion.
     */
    TransactionCompletionData hostCompletion;
    /**
     * The event is just error, so the enum can only be found in this field.
     */
    ErrorEnumInterface error;
    TerminalIdResultDataConv terminalIds;

    @Override public void onReaderConnected() { events.add("connected"); }
    @Override public void onReaderDisconnected() { events.add("disconnected"); }
    @Override public void onReaderDisconnectedWithOutCallbacks() { events.add("disconnectedQuietly"); }
    @Override public void onReaderError() { events.add("readerError"); }
    @Override public void viewDeviceOfList(List<String> deviceList) { devices = deviceList; events.add("devices"); }

    List<ApplicationId> applications;

    @Override public void onRequiredApplicationSelection(List<ApplicationId> applicationIds) { applications = applicationIds; events.add("selectApplication"); }
    /**
     * The isPin flag is dropped; only the card data and the online event are kept, and
     * payAndComplete relies on both.
     */
    @Override public void onRequiredOnlineVerification(CardData cardData, boolean isPin) { this.cardData = cardData; events.add("online"); }
    @Override public void onTransactionWithHostCompleted(TransactionCompletionData data) { hostCompletion = data; events.add("hostCompleted"); }
    /**
     * The event includes the type, for example complete:COMPLETE.
     */
    @Override public void onCompleteTransaction(CompleteType value, CompletionTransactionData transaction) { completeType = value; completion = transaction; events.add("complete:" + value); }
    @Override public void onReceiveCardData(CardData cardData) { this.cardData = cardData; events.add("cardData"); }
    @Override public void onReceiveCommonCardData(CommonCardData commonCardData) { this.commonCardData = commonCardData; events.add("commonCardData"); }
    /**
     * Only logged; nothing here gives a host address back to the reader.
     */
    @Override public void onRequiredHostAddress() { events.add("hostAddress"); }
    @Override public void confirmOnlineVerification() { events.add("confirmOnline"); }

    @Override public void onPleaseInsertCard() { events.add("insertCard"); }
    @Override public void useChip() { events.add("useChip"); }
    @Override public void onPleaseRemoveCard() { events.add("removeCard"); }
    @Override public void onCardInserted() { events.add("cardInserted"); }
    @Override public void onPinpadPinEnterStarted() { events.add("pinStarted"); }
    @Override public void onNeedToCompleteMobileInstructionsAndTapAgain() { events.add("tapAgain"); }

    /**
     * The card data from this success overload is not kept, unlike onReceiveCardData.
     */
    @Override public void success(CardData cardData) { events.add("readSuccess"); }
    /**
     * Fills readerInfo, which tests read after getCardReaderInformation.
     */
    @Override public void success(ReaderInfo readerInfo) { this.readerInfo = readerInfo; events.add("readerInfo"); }
    @Override public void success() { events.add("success"); }
    /**
     * The message becomes part of the event, so it shows in assertion messages built from events.
     */
    @Override public void exception(String msg) { events.add("exception:" + msg); }
    @Override public void unsupportedMethod() { events.add("unsupported"); }
    @Override public void error(ErrorEnumInterface enumInterface) { error = enumInterface; events.add("error"); }

    @Override public void onActivityUpdateUiThread() { events.add("activityUpdate"); }
    /**
     * PIN keyboard callbacks leave no trace, so they never appear in events.
     */
    @Override public void onUpdateElementPin(int value) { }
    @Override public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleType keyboardStyleType) { }
    @Override public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) { }
    @Override public void onCloseKeyboard() { }
    @Override public void onCreatePinPadButtons() { }

    /**
     * The TID result keeps the whole data object, while a failure is only an event.
     */
    @Override public void onCompleteResultTerminalId(TerminalIdResultDataConv data) { terminalIds = data; events.add("tid"); }
    @Override public void onErrorResultTerminalId() { events.add("tidError"); }
}
