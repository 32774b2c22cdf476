/*
 * Turns a configuration file into the byte payload for one upload type. The switch picks an
 * instruction and builds its DTO from the matching part of the file, and then the instruction
 * serialises that DTO. Only the ICC application, CA key and contactless configuration types
 * produce bytes; every other type gives null.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.control;

import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.CaKeysCreator;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.IccApplicationIdCreator;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.contactless.ContactlessCreator;
import ru.fenvavo.util.spirelib.firmware.Instruction;
import ru.fenvavo.util.spirelib.firmware.cakeys.CakeysInstruction;
import ru.fenvavo.util.spirelib.firmware.contactless.ContaclessInstruction;
import ru.fenvavo.util.spirelib.firmware.data.BaseDto;
import ru.fenvavo.util.spirelib.firmware.icc.IccApplicationInstruction;

/**
 * @hide
 */
public class InstructionFactoryMethod {

    public byte[] getInstruction(ConfigurationDataFile file, TypeUploadFirmware type) {

        Instruction instruction = null;
        BaseDto baseDto = null;
        byte[] bluetoothSpireBytes = null;

        // type must be non-null, because switching on a null enum throws NullPointerException;
        // each of the three cases reads from file, so file must be non-null there too.
        switch (type) {

            case ICCAPP_CONFIG:
                instruction = new IccApplicationInstruction();
                // The ICC and CA key creators return null when the file's list has no usable
                // entries, and that null DTO is still handed to the instruction below.
                baseDto = IccApplicationIdCreator.create(file.getArrayApplicationIds());
                break;
            case CAKEYS_CONFIG:
                instruction = new CakeysInstruction();
                baseDto = new CaKeysCreator().create(file.getArrayPublicKeys());
                break;
            case CONTACTLESS_CONFIG:
                instruction = new ContaclessInstruction();
                baseDto = new ContactlessCreator().create(file.getArrayContactlessApplicationIds(), file.getContactlessLimits(), file.getCurrency());
                break;
        }


        // Unhandled types leave instruction null, so the method returns null without using
        // baseDto.
        if (instruction != null) {
            bluetoothSpireBytes = instruction.create(baseDto);
        }


        return bluetoothSpireBytes;
    }


}
