/*
 * Extends the shared flag set with slip switches: terminal number, payment system name, card
 * number, aid, result, answer, author code, rrn, and two pin flags. Each setter converts its long
 * through the inherited parse, so 0 turns a flag off and any other value turns it on, and the
 * getters return the stored boolean. toString prints the inherited and own fields one per line.
 */
package ru.fenvavo.mpos.service.model.setdb;

public class SlipSet extends BaseSet {

    /**
     * These default to false, so a slip set that was given only its ids and operation reports
     * every slip-specific flag as off.
     */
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

    public SlipSet() {
    }

    /**
     * Uses the same layout as ReceiptSet.toString, placing the slip flags among the inherited ones
     * in a fixed order and ending with a newline; unlike ReceiptSet, it lists no detail lines.
     */
    @Override
    public String toString() {
        return "set id: " + setId +
                "\nfirm id: " + firmId +
                "\noperation: " + operation +
                "\nterm number: " + termNumber +
                "\nfiscal number: " + fiscalNumber +
                "\noperator name: " + operatorName +
                "\ntime: " + time +
                "\ncurrency name: " + currencyName +
                "\nnumber: " + number +
                "\nfirm name: " + firmName +
                "\nfirm fiscal number: " + firmFiscalNumber +
                "\namount: " + amount +
                "\npay system name: " + paySysName +
                "\ncard number: " + cardNumber +
                "\naddress: " + address +
                "\nphone number: " + phoneNumber +
                "\naid: " + aid +
                "\nresult: " + result +
                "\nanswer: " + answer +
                "\nauthor code: " + authorCode +
                "\nrrn: " + rrn +
                "\npin enter: " + pinEnter +
                "\npin answer: " + pinAnswer +
                "\nheader 1: " + header1 +
                "\nheader 2: " + header2 +
                "\nheader 3: " + header3 +
                "\nfooter 1: " + footer1 +
                "\nfooter 2: " + footer2 +
                "\nfooter 3: " + footer3 + "\n";
    }

    /**
     * As with every flag setter here, parse reduces the argument to a boolean, so setPinAnswer(5)
     * and setPinAnswer(1) leave the same state.
     */
    public void setPinAnswer(long pinAnswer) {
        this.pinAnswer = parse(pinAnswer);
    }

    public void setPinEnter(long pinEnter) {
        this.pinEnter = parse(pinEnter);
    }

    public void setRrn(long rrn) {
        this.rrn = parse(rrn);
    }

    public void setAuthorCode(long authorCode) {
        this.authorCode = parse(authorCode);
    }

    public void setAnswer(long answer) {
        this.answer = parse(answer);
    }

    public void setResult(long result) {
        this.result = parse(result);
    }

    public void setAid(long aid) {
        this.aid = parse(aid);
    }

    public void setCardNumber(long cardNumber) {
        this.cardNumber = parse(cardNumber);
    }

    public void setPaySysName(long paySysName) {
        this.paySysName = parse(paySysName);
    }

    public void setTermNumber(long termNumber) {
        this.termNumber = parse(termNumber);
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

}
