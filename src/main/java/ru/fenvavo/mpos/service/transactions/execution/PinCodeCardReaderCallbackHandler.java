/*
 * Adapts PIN-entry events from the card-reader library to the CardTransactionInternalHandler.
 * Every callback is forwarded one to one with the same argument, except onShowPinPadKeyBoard,
 * which first turns the library's MessageButtonDataConv into the service's MessageButtonData
 * through its builder. No state is kept besides the handler.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MessageButtonDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

public class PinCodeCardReaderCallbackHandler implements PinCodeResponseHandlerConv {
    private final CardTransactionInternalHandler handler;

    public PinCodeCardReaderCallbackHandler(CardTransactionInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityUpdateUiThread() {
        handler.onActivityUpdateUiThread();
    }


    @Override
    public void onCreatePinPadButtons() {
        handler.onCreatePinPadButtons();
    }

    /**
     * A null button description becomes null for the handler; otherwise the builder gets buttons 1
     * to 9 in order and button 0 last, matching the getter order.
     */
    @Override
    public void onShowPinPadKeyBoard(MessageButtonDataConv messageButtonDataConv) {
        handler.onShowPinPadKeyBoard(messageButtonDataConv != null ? new MessageButtonData.Build(
                messageButtonDataConv.getBtnb1(),
                messageButtonDataConv.getBtnb2(),
                messageButtonDataConv.getBtnb3(),
                messageButtonDataConv.getBtnb4(),
                messageButtonDataConv.getBtnb5(),
                messageButtonDataConv.getBtnb6(),
                messageButtonDataConv.getBtnb7(),
                messageButtonDataConv.getBtnb8(),
                messageButtonDataConv.getBtnb9(),
                messageButtonDataConv.getBtnb0()
        ).build() : null);
    }

    /**
     * The element number is passed on as received, with no range check.
     */
    @Override
    public void onUpdateElementPin(int numberElementPin) {
        handler.onUpdateElementPin(numberElementPin);
    }

    @Override
    public void onCloseKeyboard() {
        handler.onCloseKeyboard();
    }

    /**
     * The library's style type is forwarded without conversion to a service type.
     */
    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv typeConv) {
        handler.onRequiredAdditionalVirtualKeyboardSettings(typeConv);
    }
}
