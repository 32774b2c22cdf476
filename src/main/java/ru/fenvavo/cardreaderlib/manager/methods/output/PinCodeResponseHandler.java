/*
 * Declares the callbacks that drive a PIN entry screen: UI thread updates, an int value for each
 * PIN element update, keyboard style settings, showing and closing the keyboard, and button
 * creation.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.data.MessageButtonData;
import ru.fenvavo.cardreaderlib.enums.VirtualKeyboardStyleType;

public interface PinCodeResponseHandler {

    void onActivityUpdateUiThread();

    void onUpdateElementPin(int value);

    void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleType keyboardStyleType);

    void onShowPinPadKeyBoard(MessageButtonData messageButtonData);

    void onCloseKeyboard();

    void onCreatePinPadButtons();
}
