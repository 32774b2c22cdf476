/*
 * Maps each uploadable item to two file names: the name it is read from and the name it is stored
 * under on the device. Both getters add the "f:\" drive prefix. The two names are the same except
 * for BOOT_CONFIG and MASTER_CONFIG, whose stored names drop the .NLP extension.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.data;

public enum TypeUploadFirmwareSpire {
    UNKNOWN("", ""),
    ICCAPP_CONFIG("iccapp.cfg", "iccapp.cfg"),
    CAKEYS_CONFIG("cakeys.cfg", "cakeys.cfg"),
    CONTACTLESS_CONFIG("contactless.cfg", "contactless.cfg"),
    FIRMWARE("firmware", "firmware"),
    CURRENCY_CONFIG("currency.cfg", "currency.cfg"),
    SECURITYMODE_CONFIG("securitymode.cfg", "securitymode.cfg"),
    TERMINAL_CONFIG("terminal.cfg", "terminal.cfg"),
    BOOT_CONFIG("boot.NLP", "boot"),
    MASTER_CONFIG("master.NLP", "master");

    private String patch;
    private String loadedName;


    TypeUploadFirmwareSpire(String patch, String loadedName) {
        this.patch = patch;
        this.loadedName = loadedName;
    }

    /**
     * The prefix is added on each call and the field keeps the bare name, so CAKEYS_CONFIG yields
     * f:\cakeys.cfg and BOOT_CONFIG yields f:\boot.NLP here but f:\boot from getLoadedName.
     */
    public String getPatch() {
        return "f:\\" + patch;
    }

    public String getLoadedName() {
        return "f:\\" + loadedName;
    }
}
