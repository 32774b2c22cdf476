/*
 * Maps between the application's TypeUploadFirmwareConv and the library's TypeUploadFirmware in
 * both directions, covering FIRMWARE and eight configuration kinds: BOOT, CAKEYS, ICCAPP, MASTER,
 * CURRENCY, TERMINAL, CONTACTLESS and SECURITYMODE. Each of the nine listed constants has the same
 * name on both sides and survives a round trip unchanged; for example, CAKEYS_CONFIG sent forward
 * and back stays CAKEYS_CONFIG.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;

public class TypeUploadFirmwareConverter implements ConverterDuo<TypeUploadFirmwareConv, TypeUploadFirmware> {

    @Override
    public TypeUploadFirmware forward(TypeUploadFirmwareConv firmwareConv) {
        // The early return keeps null out of the switch. The result is null rather than UNKNOWN,
        // so callers can tell a missing value from an unrecognised one.
        if (firmwareConv == null) return null;
        switch (firmwareConv) {
            case FIRMWARE: return TypeUploadFirmware.FIRMWARE;
            case BOOT_CONFIG: return TypeUploadFirmware.BOOT_CONFIG;
            case CAKEYS_CONFIG: return TypeUploadFirmware.CAKEYS_CONFIG;
            case ICCAPP_CONFIG: return TypeUploadFirmware.ICCAPP_CONFIG;
            case MASTER_CONFIG: return TypeUploadFirmware.MASTER_CONFIG;
            case CURRENCY_CONFIG: return TypeUploadFirmware.CURRENCY_CONFIG;
            case TERMINAL_CONFIG: return TypeUploadFirmware.TERMINAL_CONFIG;
            case CONTACTLESS_CONFIG: return TypeUploadFirmware.CONTACTLESS_CONFIG;
            case SECURITYMODE_CONFIG: return TypeUploadFirmware.SECURITYMODE_CONFIG;
            // Unmatched values, UNKNOWN included, map to UNKNOWN. A constant added to one enum
            // needs a case in both switches, or it degrades to UNKNOWN.
            default: return TypeUploadFirmware.UNKNOWN;
        }
    }

    @Override
    public TypeUploadFirmwareConv backward(TypeUploadFirmware firmware) {
        if (firmware == null) return null;
        switch (firmware) {
            case FIRMWARE: return TypeUploadFirmwareConv.FIRMWARE;
            case BOOT_CONFIG: return TypeUploadFirmwareConv.BOOT_CONFIG;
            case CAKEYS_CONFIG: return TypeUploadFirmwareConv.CAKEYS_CONFIG;
            case ICCAPP_CONFIG: return TypeUploadFirmwareConv.ICCAPP_CONFIG;
            case MASTER_CONFIG: return TypeUploadFirmwareConv.MASTER_CONFIG;
            case CURRENCY_CONFIG: return TypeUploadFirmwareConv.CURRENCY_CONFIG;
            case TERMINAL_CONFIG: return TypeUploadFirmwareConv.TERMINAL_CONFIG;
            case CONTACTLESS_CONFIG: return TypeUploadFirmwareConv.CONTACTLESS_CONFIG;
            case SECURITYMODE_CONFIG: return TypeUploadFirmwareConv.SECURITYMODE_CONFIG;
            default: return TypeUploadFirmwareConv.UNKNOWN;
        }
    }
}
