/*
 * Copies every button and the rotation flag of a ButtonKeyboardDto into the reader library's
 * ButtonKeyboardDataConv, through the positional constructor of its Build class.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ButtonKeyboardDataConv;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;

/**
 * Passes the on-screen PIN pad's buttons on to the card reader, key for key.
 */
public class ButtonKeyboardConverter extends NullableConverter<ButtonKeyboardDto, ButtonKeyboardDataConv> {

    @Override
    protected ButtonKeyboardDataConv convertForward(ButtonKeyboardDto dto) {
        // Arguments go in the order 1 to 9, then 0, cancel, confirm, clean and the rotation flag.
        // All buttons share one type, so a reordered argument still compiles but binds the wrong
        // key.
        return new ButtonKeyboardDataConv.Build(
                dto.getBtnb1(),
                dto.getBtnb2(),
                dto.getBtnb3(),
                dto.getBtnb4(),
                dto.getBtnb5(),
                dto.getBtnb6(),
                dto.getBtnb7(),
                dto.getBtnb8(),
                dto.getBtnb9(),
                dto.getBtnb0(),
                dto.getBtncancel(),
                dto.getBtnconfirm(),
                dto.getBtnclean(),
                dto.getIsRotationActivity()
        ).build();
    }
}
