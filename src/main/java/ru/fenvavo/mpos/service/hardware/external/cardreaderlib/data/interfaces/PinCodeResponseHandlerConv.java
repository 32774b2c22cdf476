/*
 * Callbacks that drive an on-screen PIN keyboard during a card read: style setup, showing the pad
 * with message data, the count of digits entered, button creation, closing and a UI-thread update.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MessageButtonDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;

public interface PinCodeResponseHandlerConv {
    void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv typeConv);
    /*Open simple PinPad*/
    void onShowPinPadKeyBoard(MessageButtonDataConv messageData);
    /*update counter of pressed*/
    void onUpdateElementPin(int countPin);
    /**
     * Carries no button data. ControllerConv.addPinPadButtons is the method that accepts
     * ButtonKeyboardDataConv.
     */
    void onCreatePinPadButtons();
    void onCloseKeyboard();
    void onActivityUpdateUiThread();
}
