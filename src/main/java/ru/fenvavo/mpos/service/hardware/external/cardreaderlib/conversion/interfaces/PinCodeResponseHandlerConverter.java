/*
 * Adapts a PinCodeResponseHandlerConv to the library's PinCodeResponseHandler, which drives an
 * on-screen PIN pad. It relays UI refresh, button creation, showing and closing the keyboard,
 * per-digit updates and extra keyboard styling. Most callbacks pass straight through, and the two
 * that carry library types convert them first. A null input gives null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.data.MessageButtonData;
import ru.fenvavo.cardreaderlib.enums.VirtualKeyboardStyleType;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.MessageButtonDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.VirtualKeyboardStyleTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;

public class PinCodeResponseHandlerConverter implements Converter<PinCodeResponseHandlerConv, PinCodeResponseHandler> {
    @Override
    public PinCodeResponseHandler convert(final PinCodeResponseHandlerConv in) {
        if (in == null) {
            return null;
        }

        return new PinCodeResponseHandler() {
            @Override
            public void onActivityUpdateUiThread() {
                in.onActivityUpdateUiThread();
            }

            @Override
            public void onCreatePinPadButtons() {
                in.onCreatePinPadButtons();
            }

            @Override
            public void onShowPinPadKeyBoard(MessageButtonData messageButtonDataConv) {
                // MessageButtonDataConverter.backward turns the library's MessageButtonData into
                // the service type before the keyboard is shown.
                in.onShowPinPadKeyBoard(new MessageButtonDataConverter().backward(messageButtonDataConv));
            }

            @Override
            public void onUpdateElementPin(int i) {
                // The int is passed on unchanged, and the wrapper applies no range check to it.
                in.onUpdateElementPin(i);
            }

            @Override
            public void onCloseKeyboard() {
                in.onCloseKeyboard();
            }

            @Override
            public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleType type) {
                // VirtualKeyboardStyleTypeConverter is one-way, so convert maps the library enum
                // to the service's style type.
                in.onRequiredAdditionalVirtualKeyboardSettings(new VirtualKeyboardStyleTypeConverter().convert(type));
            }
        };
    }
}
