/*
 * Copies the ten button values of a message screen between the service-side MessageButtonDataConv
 * and the library's MessageButtonData in both directions, mapping null to null either way.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.MessageButtonData;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MessageButtonDataConv;

public class MessageButtonDataConverter implements ConverterDuo<MessageButtonDataConv, MessageButtonData> {

    @Override
    public MessageButtonData forward(MessageButtonDataConv messageButtonDataConv) {
        // The Build constructor is positional in the order buttons 1 through 9, then 0, so
        // getBtnb0 comes last. Inserting or reordering an argument shifts every later button.
        return ((messageButtonDataConv != null) ?
                new MessageButtonData.Build(
                        messageButtonDataConv.getBtnb1(),
                        messageButtonDataConv.getBtnb2(),
                        messageButtonDataConv.getBtnb3(),
                        messageButtonDataConv.getBtnb4(),
                        messageButtonDataConv.getBtnb5(),
                        messageButtonDataConv.getBtnb6(),
                        messageButtonDataConv.getBtnb7(),
                        messageButtonDataConv.getBtnb8(),
                        messageButtonDataConv.getBtnb9(),
                        messageButtonDataConv.getBtnb0()).build() : null);
    }

    @Override
    public MessageButtonDataConv backward(MessageButtonData messageButtonData) {
        // This mirrors forward using MessageButtonDataConv.Build. Both methods must keep the same
        // argument order, or a round trip through forward and backward would move values between
        // buttons.
        return ((messageButtonData != null) ?
                new MessageButtonDataConv.Build(
                        messageButtonData.getBtnb1(),
                        messageButtonData.getBtnb2(),
                        messageButtonData.getBtnb3(),
                        messageButtonData.getBtnb4(),
                        messageButtonData.getBtnb5(),
                        messageButtonData.getBtnb6(),
                        messageButtonData.getBtnb7(),
                        messageButtonData.getBtnb8(),
                        messageButtonData.getBtnb9(),
                        messageButtonData.getBtnb0()).build() : null);
    }

}
