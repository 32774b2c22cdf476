/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary.dto;

/** Layout of a card slip. */
public class SlipConfiguration extends BaseConfiguration {
    private boolean operatorName = true;
    private boolean time = true;
    private boolean currencyName = true;
    private boolean number = true;
    private boolean firmName = true;
    private boolean firmFiscalNumber = true;
    private boolean amount = true;
    private boolean address = true;
    private boolean phoneNumber = true;
    private boolean termNumber = true;
    private boolean paySysName = true;
    private boolean cardNumber = true;
    private boolean aid = true;
    private boolean result = true;
    private boolean answer = true;
    private boolean header1 = true;
    private boolean header2 = true;
    private boolean header3 = true;
    private boolean footer1 = true;
    private boolean footer2 = true;
    private boolean footer3 = true;

    public boolean isOperatorName() {
        return operatorName;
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

    public void setAmount(boolean amount) {
        this.amount = amount;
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

    public boolean isTermNumber() {
        return termNumber;
    }

    public void setTermNumber(boolean termNumber) {
        this.termNumber = termNumber;
    }

    public boolean isPaySysName() {
        return paySysName;
    }

    public void setPaySysName(boolean paySysName) {
        this.paySysName = paySysName;
    }

    public boolean isCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(boolean cardNumber) {
        this.cardNumber = cardNumber;
    }

    public boolean isAid() {
        return aid;
    }

    public void setAid(boolean aid) {
        this.aid = aid;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isAnswer() {
        return answer;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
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
}
