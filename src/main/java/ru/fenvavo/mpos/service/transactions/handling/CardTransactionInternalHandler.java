/*
 * Extends the generic transaction callbacks and the card status callbacks with events specific to
 * card transactions. These cover host address requests and reconnects, status polling, drawing and
 * updating the PIN pad keyboard, and application selection. They also cover firmware updates,
 * reversal and reconciliation prompts, and delivery of card data.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;

public interface CardTransactionInternalHandler extends TransactionInternalHandler, CardStatusInternalHandler {
    void onRequiredHostAddress();

    void onReconnectNeeded();

    void onSendingStatusRequest();

    void onResult(StatusOutputData statusOutputData);

    void onShowPinPadKeyBoard(MessageButtonData messageButtonData);

    /**
     * The int argument carries a PIN element value for the UI to update.
     */
    void onUpdateElementPin(int pinElementPin);

    void onCreatePinPadButtons();

    void onCloseKeyboard();

    void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIds);

    void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleTypeConv);

    void onUpdateStarted();

    void onSendingReversalLastRequest();

    /**
     * Gets the transaction day and number of the operation to reverse, both as strings.
     */
    void onReversalRequired(String transactionDay, String transactionNumber);

    void onReconciliationRequired();

    void onActivityUpdateUiThread();

    void onReceiveCardDataForParsing();

    /**
     * The boolean marks card data that was created from a fake service.
     */
    void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean createdFromFakeService);
}
