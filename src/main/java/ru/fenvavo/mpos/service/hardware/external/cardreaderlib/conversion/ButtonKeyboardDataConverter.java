/*
 * Turns ButtonKeyboardDataConv into the library's ButtonKeyboardData. Every button value and the
 * rotation flag are passed to ButtonKeyboardData.Build, then build is called; a null input yields
 * null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ButtonKeyboardDataConv;

public class ButtonKeyboardDataConverter implements Converter<ButtonKeyboardDataConv, ButtonKeyboardData> {

    @Override
    public ButtonKeyboardData convert(ButtonKeyboardDataConv from) {
        return from != null ?
                new ButtonKeyboardData.Build(
                        from.getBtnb1(),
                        from.getBtnb2(),
                        from.getBtnb3(),
                        from.getBtnb4(),
                        from.getBtnb5(),
                        from.getBtnb6(),
                        from.getBtnb7(),
                        from.getBtnb8(),
                        from.getBtnb9(),
                        from.getBtnb0(),
                        from.getBtncancel(),
                        from.getBtnconfirm(),
                        from.getBtnclean(),
                        from.getIsRotationActivity()
                ).build() : null;
    }
}
