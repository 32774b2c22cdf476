/*
 * Maps the library's upload type onto the reader-specific upload type of the same name, falling
 * back to UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.converter;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.TypeUploadFirmwareSpire;

/**
 * @hide
 */

public class TypeUploadFirmwareConverter extends NullableConverter<TypeUploadFirmware, TypeUploadFirmwareSpire> {
    @Override
    protected TypeUploadFirmwareSpire convertForward(TypeUploadFirmware value) {

        // Starts at UNKNOWN; each line below replaces it only when value equals its constant, and
        // because the constants are distinct at most one line applies. Example: CURRENCY_CONFIG
        // matches only the CURRENCY_CONFIG line. A TypeUploadFirmware value with no line here
        // stays UNKNOWN, so a new constant needs its own line.
        TypeUploadFirmwareSpire spire = TypeUploadFirmwareSpire.UNKNOWN;
        spire = value == TypeUploadFirmware.FIRMWARE ? TypeUploadFirmwareSpire.FIRMWARE : spire;
        spire = value == TypeUploadFirmware.CAKEYS_CONFIG ? TypeUploadFirmwareSpire.CAKEYS_CONFIG : spire;
        spire = value == TypeUploadFirmware.CONTACTLESS_CONFIG ? TypeUploadFirmwareSpire.CONTACTLESS_CONFIG : spire;
        spire = value == TypeUploadFirmware.ICCAPP_CONFIG ? TypeUploadFirmwareSpire.ICCAPP_CONFIG : spire;
        spire = value == TypeUploadFirmware.CURRENCY_CONFIG ? TypeUploadFirmwareSpire.CURRENCY_CONFIG : spire;
        spire = value == TypeUploadFirmware.SECURITYMODE_CONFIG ? TypeUploadFirmwareSpire.SECURITYMODE_CONFIG : spire;
        spire = value == TypeUploadFirmware.TERMINAL_CONFIG ? TypeUploadFirmwareSpire.TERMINAL_CONFIG : spire;
        spire = value == TypeUploadFirmware.BOOT_CONFIG ? TypeUploadFirmwareSpire.BOOT_CONFIG : spire;
        spire = value == TypeUploadFirmware.MASTER_CONFIG ? TypeUploadFirmwareSpire.MASTER_CONFIG : spire;

        return spire;
    }

}
