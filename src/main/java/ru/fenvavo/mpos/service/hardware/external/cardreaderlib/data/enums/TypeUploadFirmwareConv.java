/*
 * Lists the files that can be uploaded to the reader, each with a file name and a default flag.
 * The flag is true only for the currency, security mode, terminal, boot and master entries.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum TypeUploadFirmwareConv {
    UNKNOWN(false, ""),
    ICCAPP_CONFIG(false, "iccapp.cfg"),
    CAKEYS_CONFIG(false, "cakeys.cfg"),
    CONTACTLESS_CONFIG(false, "contactless.cfg"),
    CURRENCY_CONFIG(true, "currency.cfg"),
    SECURITYMODE_CONFIG(true, "securitymode.cfg"),
    TERMINAL_CONFIG(true, "terminal.cfg"),
    BOOT_CONFIG(true, "boot.NLP"),
    MASTER_CONFIG(true, "master.NLP"),
    /**
     * FIRMWARE and UNKNOWN both have an empty file name.
     */
    FIRMWARE(false, "");

    private boolean isDefault;

    private String fileName;

    TypeUploadFirmwareConv (boolean isDefault, String fileName) {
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
