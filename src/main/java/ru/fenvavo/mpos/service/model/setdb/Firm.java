/*
 * Carries a firm's details as plain values: ids, name, two fiscal numbers, address, two phones,
 * tax type, three receipt header and three footer lines, a fiscal store ip and port, and an active
 * marker. Every setter stores its argument unchanged and every getter returns it, so this class
 * does no conversion or checking. All fields use reference types, so any field left unset reads
 * back as null rather than 0 or an empty string.
 */
package ru.fenvavo.mpos.service.model.setdb;

public class Firm {

    /**
     * The numeric fields are boxed Long, so a caller that unboxes a getter result, for example by
     * comparing getFirmId() to a long, gets a NullPointerException if the value was never set.
     */
    private Long firmId;
    private Long countryId;
    private String firmName;
    private String firmFiscalNumber;
    private String firmFiscalNumber2;
    private String firmAddress;
    private String firmPhone;
    private String firmPhone2;
    private String firmTaxType;
    /**
     * The header and footer texts are three separate fields each rather than a list, so each one
     * is set and read on its own and may be null independently of the others.
     */
    private String firmReceiptHeader1;
    private String firmReceiptHeader2;
    private String firmReceiptHeader3;
    private String firmReceiptFooter1;
    private String firmReceiptFooter2;
    private String firmReceiptFooter3;
    private String firmFisStoreIp;
    /**
     * The port is held apart from the ip string and as a Long, so a caller building an address
     * must join the two and handle null in either.
     */
    private Long firmFisStorePort;
    /**
     * Kept as the raw Long, with no boolean conversion, unlike Department.isDepartActive and the
     * BaseSet flags, so the caller decides which values count as active.
     */
    private Long firmActive;

    public Firm() {
    }

    public void setFirmId(Long firmId) {
        this.firmId = firmId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setFirmFiscalNumber(String firmFiscalNumber) {
        this.firmFiscalNumber = firmFiscalNumber;
    }

    public void setFirmFiscalNumber2(String firmFiscalNumber2) {
        this.firmFiscalNumber2 = firmFiscalNumber2;
    }

    public void setFirmAddress(String firmAddress) {
        this.firmAddress = firmAddress;
    }

    public void setFirmPhone(String firmPhone) {
        this.firmPhone = firmPhone;
    }

    public void setFirmPhone2(String firmPhone2) {
        this.firmPhone2 = firmPhone2;
    }

    public void setFirmTaxType(String firmTaxType) {
        this.firmTaxType = firmTaxType;
    }

    public void setFirmReceiptHeader1(String firmReceiptHeader1) {
        this.firmReceiptHeader1 = firmReceiptHeader1;
    }

    public void setFirmReceiptHeader2(String firmReceiptHeader2) {
        this.firmReceiptHeader2 = firmReceiptHeader2;
    }

    public void setFirmReceiptHeader3(String firmReceiptHeader3) {
        this.firmReceiptHeader3 = firmReceiptHeader3;
    }

    public void setFirmReceiptFooter1(String firmReceiptFooter1) {
        this.firmReceiptFooter1 = firmReceiptFooter1;
    }

    public void setFirmReceiptFooter2(String firmReceiptFooter2) {
        this.firmReceiptFooter2 = firmReceiptFooter2;
    }

    public void setFirmReceiptFooter3(String firmReceiptFooter3) {
        this.firmReceiptFooter3 = firmReceiptFooter3;
    }

    public void setFirmFisStoreIp(String firmFisStoreIp) {
        this.firmFisStoreIp = firmFisStoreIp;
    }

    public void setFirmFisStorePort(Long firmFisStorePort) {
        this.firmFisStorePort = firmFisStorePort;
    }

    public void setFirmActive(Long firmActive) {
        this.firmActive = firmActive;
    }

    public Long getFirmId() {
        return firmId;
    }

    public Long getCountryId() {
        return countryId;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getFirmFiscalNumber() {
        return firmFiscalNumber;
    }

    public String getFirmFiscalNumber2() {
        return firmFiscalNumber2;
    }

    public String getFirmAddress() {
        return firmAddress;
    }

    public String getFirmPhone() {
        return firmPhone;
    }

    public String getFirmPhone2() {
        return firmPhone2;
    }

    public String getFirmTaxType() {
        return firmTaxType;
    }

    public String getFirmReceiptHeader1() {
        return firmReceiptHeader1;
    }

    public String getFirmReceiptHeader2() {
        return firmReceiptHeader2;
    }

    public String getFirmReceiptHeader3() {
        return firmReceiptHeader3;
    }

    public String getFirmReceiptFooter1() {
        return firmReceiptFooter1;
    }

    public String getFirmReceiptFooter2() {
        return firmReceiptFooter2;
    }

    public String getFirmReceiptFooter3() {
        return firmReceiptFooter3;
    }

    public String getFirmFisStoreIp() {
        return firmFisStoreIp;
    }

    public Long getFirmFisStorePort() {
        return firmFisStorePort;
    }

    public Long getFirmActive() {
        return firmActive;
    }
}
