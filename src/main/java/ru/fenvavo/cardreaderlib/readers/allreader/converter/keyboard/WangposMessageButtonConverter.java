/*
 * Converts a WangPos message button DTO back into the library's MessageButtonData, returning null
 * for null input.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard;

import m4bank.ru.wangposlib.dto.MessageButtonDto;

import ru.fenvavo.cardreaderlib.data.MessageButtonData;

public class WangposMessageButtonConverter extends MessageButtonConverter<MessageButtonDto> {

    @Override
    public MessageButtonData create(MessageButtonDto data) {
        // The ten digit buttons are passed by position, 1 to 9 then 0. Cancel, confirm and clean
        // are not carried over.
        return data != null ? new MessageButtonData.Build(
                data.getBtnb1(),
                data.getBtnb2(),
                data.getBtnb3(),
                data.getBtnb4(),
                data.getBtnb5(),
                data.getBtnb6(),
                data.getBtnb7(),
                data.getBtnb8(),
                data.getBtnb9(),
                data.getBtnb0()).build() : null;
    }
}
