package ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard;

import m4bank.ru.wangposlib.dto.ButtonKeyboardDto;

import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;

/**
 * Builds the WangPos keyboard DTO from the library's keyboard button data.
 */
public class WangposButtonKeyboardConverter extends ButtonKeyboardConverter<ButtonKeyboardDto> {

    @Override
    public ButtonKeyboardDto create(ButtonKeyboardData buttonKeyboardData) {
        // A null input gives null without calling the builder. Otherwise fourteen values go to the
        // Build constructor by position: buttons 1 to 9, then 0, cancel, confirm, clean and the
        // rotation flag. The argument order must match the constructor's parameter order.
        return buttonKeyboardData != null ? new ButtonKeyboardDto.Build(
                buttonKeyboardData.getBtnb1(),
                buttonKeyboardData.getBtnb2(),
                buttonKeyboardData.getBtnb3(),
                buttonKeyboardData.getBtnb4(),
                buttonKeyboardData.getBtnb5(),
                buttonKeyboardData.getBtnb6(),
                buttonKeyboardData.getBtnb7(),
                buttonKeyboardData.getBtnb8(),
                buttonKeyboardData.getBtnb9(),
                buttonKeyboardData.getBtnb0(),
                buttonKeyboardData.getBtncancel(),
                buttonKeyboardData.getBtnconfirm(),
                buttonKeyboardData.getBtnclean(),
                buttonKeyboardData.getIsRotationActivity()).build() : null;
    }
}
