/*
 * Lists uploadable file kinds, each with a file name and a default flag read through getters.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum TypeUploadFirmware {

    /**
     * Five constants set the flag, from CURRENCY_CONFIG to MASTER_CONFIG; UNKNOWN and FIRMWARE
     * have empty file names.
     */
    UNKNOWN(false, ""),
    ICCAPP_CONFIG(false, "iccapp.cfg"),
    CAKEYS_CONFIG(false, "cakeys.cfg"),
    CONTACTLESS_CONFIG(false, "contactless.cfg"),
    CURRENCY_CONFIG(true, "currency.cfg"),
    SECURITYMODE_CONFIG(true, "securitymode.cfg"),
    TERMINAL_CONFIG(true, "terminal.cfg"),
    BOOT_CONFIG(true, "boot.NLP"),
    MASTER_CONFIG(true, "master.NLP"),
    FIRMWARE(false, "");

    private boolean isDefault;
    private String fileName;

    TypeUploadFirmware(boolean isDefault, String fileName) {
        this.isDefault = isDefault;
        this.fileName = fileName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getFileName() {
        return fileName;
    }
}
