/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary.dto;

/** Layout of a fiscal receipt. */
public class TransactionConfiguration extends BaseConfiguration {
    private boolean zNumber = true;
    private boolean fiscalNumber = true;
    private boolean operatorName = true;
    private boolean time = true;
    private boolean currencyName = true;
    private boolean number = true;
    private boolean firmName = true;
    private boolean firmFiscalNumber = true;
    private boolean amount = true;
    private boolean taxAmount = true;
    private boolean hash = true;
    private boolean address = true;
    private boolean phoneNumber = true;
    private boolean kkmNumber = true;
    private boolean kkmRegNumber = true;
    private boolean samNumber = true;
    private boolean taxType = true;
    private boolean webServiceLink = true;
    private boolean header1 = true;
    private boolean header2 = true;
    private boolean header3 = true;
    private boolean footer1 = true;
    private boolean footer2 = true;
    private boolean footer3 = true;
    private boolean detailDepartmentName = true;
    private boolean detailName = true;
    private boolean detailQty = true;
    private boolean detailAmount = true;
    private boolean detailTaxAmount = true;
    private boolean detailTaxPercent = true;

    public boolean iszNumber() {
        return zNumber;
    }

    public void setzNumber(boolean zNumber) {
        this.zNumber = zNumber;
    }

    public boolean isFiscalNumber() {
        return fiscalNumber;
    }

    public void setFiscalNumber(boolean fiscalNumber) {
        this.fiscalNumber = fiscalNumber;
    }

    public void setOperatorName(boolean operatorName) {
        this.operatorName = operatorName;
    }

    public boolean isTime() {
        return time;
    }

    public void setTime(boolean time) {
        this.time = time;
    }

    public void setCurrencyName(boolean currencyName) {
        this.currencyName = currencyName;
    }

    public boolean isNumber() {
        return number;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }

    public boolean isFirmName() {
        return firmName;
    }

    public void setFirmName(boolean firmName) {
        this.firmName = firmName;
    }

    public void setFirmFiscalNumber(boolean firmFiscalNumber) {
        this.firmFiscalNumber = firmFiscalNumber;
    }

    public boolean isAmount() {
        return amount;
    }

    public void setAmount(boolean amount) {
        this.amount = amount;
    }

    public boolean isTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(boolean taxAmount) {
        this.taxAmount = taxAmount;
    }

    public boolean isHash() {
        return hash;
    }

    public void setHash(boolean hash) {
        this.hash = hash;
    }

    public boolean isAddress() {
        return address;
    }

    public void setAddress(boolean address) {
        this.address = address;
    }

    public void setPhoneNumber(boolean phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setKkmNumber(boolean kkmNumber) {
        this.kkmNumber = kkmNumber;
    }

    public void setKkmRegNumber(boolean kkmRegNumber) {
        this.kkmRegNumber = kkmRegNumber;
    }

    public void setSamNumber(boolean samNumber) {
        this.samNumber = samNumber;
    }

    public void setTaxType(boolean taxType) {
        this.taxType = taxType;
    }

    public void setWebServiceLink(boolean webServiceLink) {
        this.webServiceLink = webServiceLink;
    }

    public void setHeader1(boolean header1) {
        this.header1 = header1;
    }

    public void setHeader2(boolean header2) {
        this.header2 = header2;
    }

    public void setHeader3(boolean header3) {
        this.header3 = header3;
    }

    public void setFooter1(boolean footer1) {
        this.footer1 = footer1;
    }

    public void setFooter2(boolean footer2) {
        this.footer2 = footer2;
    }

    public void setFooter3(boolean footer3) {
        this.footer3 = footer3;
    }

    public void setDetailDepartmentName(boolean detailDepartmentName) {
        this.detailDepartmentName = detailDepartmentName;
    }

    public boolean isDetailName() {
        return detailName;
    }

    public void setDetailName(boolean detailName) {
        this.detailName = detailName;
    }

    public boolean isDetailQty() {
        return detailQty;
    }

    public void setDetailQty(boolean detailQty) {
        this.detailQty = detailQty;
    }

    public boolean isDetailAmount() {
        return detailAmount;
    }

    public void setDetailAmount(boolean detailAmount) {
        this.detailAmount = detailAmount;
    }

    public boolean isDetailTaxAmount() {
        return detailTaxAmount;
    }

    public void setDetailTaxAmount(boolean detailTaxAmount) {
        this.detailTaxAmount = detailTaxAmount;
    }

    public void setDetailTaxPercent(boolean detailTaxPercent) {
        this.detailTaxPercent = detailTaxPercent;
    }
}
