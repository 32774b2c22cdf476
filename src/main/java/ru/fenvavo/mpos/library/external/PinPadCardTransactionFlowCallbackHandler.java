/*
 * Adds PIN pad keyboard events on top of the card transaction flow. They build the buttons, show
 * the keyboard with button data, report the entered PIN length, close the keyboard, request extra
 * keyboard style settings and ask for a UI-thread update.
 */
package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;

public interface PinPadCardTransactionFlowCallbackHandler<T extends Result>
    extends CardTransactionFlowCallbackHandler<T> {

    void onCreatePinPadButtons();

    void onShowPinPadKeyBoard(MessageButtonData messageButtonData);

    /**
     * Receives only a count, so the PIN digits themselves never pass through this callback.
     */
    void onUpdateElementPin(int length);

    void onCloseKeyboard();

    void onRequiredAdditionalVirtualKeyboardSettings(
        VirtualKeyboardStyleTypeConv virtualKeyboardStyleTypeConv);

    void onActivityUpdateUiThread();
}
