/*
 * Extends the shared set with slip-specific flags for the terminal number, payment system name,
 * card number, AID, result, answer, authorisation code, RRN and PIN fields. It is built empty or
 * copied from the stored slip model. accept routes it to the X-report or slip factory of a
 * SetVisitor according to the operation string.
 */
package ru.fenvavo.mpos.service.hardware.fiscalcore;

import ru.fenvavo.wangposprinterlibrary.dto.BaseConfiguration;

public class SlipSet extends BaseSet {
    protected boolean termNumber;
    protected boolean paySysName;
    protected boolean cardNumber;
    protected boolean aid;
    protected boolean result;
    protected boolean answer;
    protected boolean authorCode;
    protected boolean rrn;
    protected boolean pinEnter;
    protected boolean pinAnswer;

    public SlipSet(){}
    
    /**
     * The parent constructor copies the ids, operation and shared flags before the slip flags are
     * read from the same model.
     */
    public SlipSet(ru.fenvavo.mpos.service.model.setdb.SlipSet slipSet){
        super(slipSet);
        this.termNumber = slipSet.isTermNumber();
        this.paySysName = slipSet.isPaySysName();
        this.cardNumber = slipSet.isCardNumber();
        this.aid = slipSet.isAid();
        this.result = slipSet.isResult();
        this.answer = slipSet.isAnswer();
        this.authorCode = slipSet.isAuthorCode();
        this.rrn = slipSet.isRrn();
        this.pinEnter = slipSet.isPinEnter();
        this.pinAnswer = slipSet.isPinAnswer();
    }

    @Override
    public BaseConfiguration accept(SetVisitor setVisitor) {
                // Only "X REPORT" and "SLIP REPORT" are matched, exactly and case-sensitively.
                // Anything else, including "TRANSACTION", builds an X-report configuration. A null
                // operation throws NullPointerException.
                switch (operation){
            case "X REPORT":
                return setVisitor.createXReportConfiguration(this);
            case "SLIP REPORT":
                return setVisitor.createSlipConfiguration(this);
            default: return setVisitor.createXReportConfiguration(this);
        }
    }

    public boolean isTermNumber() {
        return termNumber;
    }

    public boolean isPaySysName() {
        return paySysName;
    }

    public boolean isCardNumber() {
        return cardNumber;
    }

    public boolean isAid() {
        return aid;
    }

    public boolean isResult() {
        return result;
    }

    public boolean isAnswer() {
        return answer;
    }

    public boolean isAuthorCode() {
        return authorCode;
    }

    public boolean isRrn() {
        return rrn;
    }

    public boolean isPinEnter() {
        return pinEnter;
    }

    public boolean isPinAnswer() {
        return pinAnswer;
    }

    public void setTermNumber(boolean termNumber) {
        this.termNumber = termNumber;
    }

    public void setPaySysName(boolean paySysName) {
        this.paySysName = paySysName;
    }

    public void setCardNumber(boolean cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setAid(boolean aid) {
        this.aid = aid;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public void setAuthorCode(boolean authorCode) {
        this.authorCode = authorCode;
    }

    public void setRrn(boolean rrn) {
        this.rrn = rrn;
    }

    public void setPinEnter(boolean pinEnter) {
        this.pinEnter = pinEnter;
    }

    public void setPinAnswer(boolean pinAnswer) {
        this.pinAnswer = pinAnswer;
    }
}
