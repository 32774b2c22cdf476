/*
 * Mutable record of an upload URL and eight configuration strings, one per configuration kind of
 * TypeUploadFirmwareConv. saveConfig and getConfig pick the matching field by type, so callers can
 * store or fetch a config without knowing which field holds it. The two switches must list the
 * same cases for a value saved under a type to be read back under it. No field is validated.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;

public class ConfigurationDBData {
    /**
     * Nine strings in a row are easy to swap; the order is url, iccapp, cakeys, contactless,
     * currency, security mode, terminal, boot, master file.
     */
    public ConfigurationDBData(String url,
                               String iccapp,
                               String cakeys,
                               String contactless,
                               String isCurrency ,
                               String isSecurityMode ,
                               String isTerminal,
                               String isBoot,
                               String masterFile) {
        this.url = url;
        this.iccapp = iccapp;
        this.cakeys = cakeys;
        this.contactless = contactless;
        this.isCurrency = isCurrency;
        this.isSecurityMode = isSecurityMode;
        this.isTerminal = isTerminal;
        this.isBoot = isBoot;
        this.masterFile = masterFile;
    }

    /**
     * The URL starts as an empty string but every config field starts as null, so getConfig on a
     * fresh instance returns null for every type.
     */
    public ConfigurationDBData() {
        this.url = "";
        this.iccapp = null;
        this.cakeys = null;
        this.contactless = null;
        this.isCurrency = null;
        this.isSecurityMode = null;
        this.isTerminal = null;
        this.isBoot = null;
        this.masterFile = null;
    }

    public String getUrl() {
        return url;
    }

    public String getIccapp() {
        return iccapp;
    }

    public String getCakeys() {
        return cakeys;
    }

    public String getContactless() {
        return contactless;
    }

    public String getIsCurrency() {
        return isCurrency;
    }

    public String getIsSecurityMode() {
        return isSecurityMode;
    }

    public String getIsTerminal() {
        return isTerminal;
    }

    public String getIsBoot() {
        return isBoot;
    }

    public String getMasterFile() {
        return masterFile;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIccapp(String iccapp) {
        this.iccapp = iccapp;
    }

    public void setCakeys(String cakeys) {
        this.cakeys = cakeys;
    }

    public void setContactless(String contactless) {
        this.contactless = contactless;
    }

    public void setIsCurrency(String isCurrency) {
        this.isCurrency = isCurrency;
    }

    public void setIsSecurityMode(String isSecurityMode) {
        this.isSecurityMode = isSecurityMode;
    }

    public void setIsTerminal(String isTerminal) {
        this.isTerminal = isTerminal;
    }

    public void setIsBoot(String isBoot) {
        this.isBoot = isBoot;
    }

    public void setMasterFile(String masterFile) {
        this.masterFile = masterFile;
    }

    private String url;
    private String iccapp;
    private String cakeys;
    private String contactless;

    /**
     * Despite the is-prefix, these hold config strings set through saveConfig, not boolean flags.
     */
    private String isCurrency;
    private String isSecurityMode;
    private String isTerminal;
    private String isBoot;
    private String masterFile;

    /**
     * A type with no case here leaves the object unchanged; a null type throws
     * NullPointerException, as a switch on a null enum does. Saving the same type twice keeps only
     * the last value.
     */
    public void saveConfig(String config, TypeUploadFirmwareConv type) {
        switch (type) {
            case CAKEYS_CONFIG:
                setCakeys(config);
                break;
            case ICCAPP_CONFIG:
                setIccapp(config);
                break;
            case CONTACTLESS_CONFIG:
                setContactless(config);
                break;
            case CURRENCY_CONFIG:
                setIsCurrency(config);
                break;
            case SECURITYMODE_CONFIG:
                setIsSecurityMode(config);
                break;
            case TERMINAL_CONFIG:
                setIsTerminal(config);
                break;
            case BOOT_CONFIG:
                setIsBoot(config);
                break;
            case MASTER_CONFIG:
                setMasterFile(config);
                break;
        }
    }

    /**
     * Returns null both for a type without a case and for a known type whose field is unset, so
     * callers cannot tell these apart from the result. For example, getConfig(CAKEYS_CONFIG) on a
     * new instance gives null, and after saveConfig("x", CAKEYS_CONFIG) it gives "x".
     */
    public String getConfig(TypeUploadFirmwareConv type) {
        switch (type) {
            case CAKEYS_CONFIG:
                return getCakeys();
            case ICCAPP_CONFIG:
                return getIccapp();
            case CONTACTLESS_CONFIG:
                return getContactless();
            case CURRENCY_CONFIG:
                return getIsCurrency();
            case SECURITYMODE_CONFIG:
                return getIsSecurityMode();
            case TERMINAL_CONFIG:
                return getIsTerminal();
            case BOOT_CONFIG:
                return getIsBoot();
            case MASTER_CONFIG:
                return getMasterFile();
        }
        return null;
    }
}
