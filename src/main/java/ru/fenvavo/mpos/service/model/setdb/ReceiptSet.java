/*
 * Extends the shared flag set with receipt switches: z number, tax amount, hash, sam number, kkm
 * number, kkm registration number, tax type and web service link, plus six detail-prefixed flags.
 * Each new setter runs its long argument through the inherited parse, so any nonzero value turns
 * the flag on and 0 turns it off. toString reads the inherited protected fields directly along
 * with its own and prints one labelled line per field.
 */
package ru.fenvavo.mpos.service.model.setdb;

public class ReceiptSet extends BaseSet {

    protected boolean zNumber;
    protected boolean taxAmount;
    protected boolean hash;
    protected boolean samNumber;
    protected boolean kkmNumber;
    protected boolean kkmRegNumber;
    protected boolean taxType;
    protected boolean webServiceLink;

    /**
     * The detail-prefixed flags are kept apart from the receipt-level flags above but are set and
     * read the same way.
     */
    protected boolean detailDepartmentName;
    protected boolean detailName;
    protected boolean detailQty;
    protected boolean detailAmount;
    protected boolean detailTaxAmount;
    protected boolean detailTaxPercent;

    public ReceiptSet() {
    }

    /**
     * Builds one line per field in a fixed order that mixes inherited and own flags, for example
     * operation, then z number, then fiscal number. Booleans print as true or false, and a null
     * operation prints as null. The result ends with a newline, so several sets printed back to
     * back stay separated.
     */
    @Override
    public String toString() {
        return "set id: " + setId +
                "\nfirm id: " + firmId +
                "\noperation: " + operation +
                "\nz number: " + zNumber +
                "\nfiscal number: " + fiscalNumber +
                "\noperator name: " + operatorName +
                "\ntime: " + time +
                "\ncurrency name: " + currencyName +
                "\nnumber: " + number +
                "\nfirm name: " + firmName +
                "\nfirm fiscal number: " + firmFiscalNumber +
                "\namount: " + amount +
                "\ntax amount: " + taxAmount +
                "\nhash: " + hash +
                "\naddress: " + address +
                "\nphone number: " + phoneNumber +
                "\nkkm number: " + kkmNumber +
                "\nkkm reg number: " + kkmRegNumber +
                "\nsam number: " + samNumber +
                "\ntax type: " + taxType +
                "\nweb service link: " + webServiceLink +
                "\nheader 1: " + header1 +
                "\nheader 2: " + header2 +
                "\nheader 3: " + header3 +
                "\nfooter 1: " + footer1 +
                "\nfooter 2: " + footer2 +
                "\nfooter 3: " + footer3 +
                "\ndetail departemnt name: " + detailDepartmentName +
                "\ndetail name: " + detailName +
                "\ndetail qty: " + detailQty +
                "\ndetail amount: " + detailAmount +
                "\ndetail tax amount" + detailTaxAmount +
                "\ndetail tax percent: " + detailTaxPercent + "\n";
    }

    public void setDetailTaxPercent(long detailTaxPercent) {
        this.detailTaxPercent = parse(detailTaxPercent);
    }

    public void setDetailTaxAmount(long detailTaxAmount) {
        this.detailTaxAmount = parse(detailTaxAmount);
    }

    public void setDetailAmount(long detailAmount) {
        this.detailAmount = parse(detailAmount);
    }

    public void setDetailQty(long detailQty) {
        this.detailQty = parse(detailQty);
    }

    public void setDetailName(long detailName) {
        this.detailName = parse(detailName);
    }

    /**
     * The parameter is named departmentName, but the method sets detailDepartmentName; the value
     * is still only tested against zero.
     */
    public void setDetailDepartmentName(long departmentName) {
        this.detailDepartmentName = parse(departmentName);
    }

    public void setWebServiceLink(long webServiceLink) {
        this.webServiceLink = parse(webServiceLink);
    }

    public void setTaxType(long taxType) {
        this.taxType = parse(taxType);
    }

    public void setSamNumber(long samNumber) {
        this.samNumber = parse(samNumber);
    }

    /**
     * As with every setter here, only whether the long was nonzero is kept, so the original value
     * cannot be read back.
     */
    public void setzNumber(long zNumber) {
        this.zNumber = parse(zNumber);
    }

    public void setTaxAmount(long taxAmount) {
        this.taxAmount = parse(taxAmount);
    }

    public void setHash(long hash) {
        this.hash = parse(hash);
    }

    public void setKkmNumber(long kkmNumber) {
        this.kkmNumber = parse(kkmNumber);
    }

    public void setKkmRegNumber(long kkmRegNumber) {
        this.kkmRegNumber = parse(kkmRegNumber);
    }

    public boolean iszNumber() {
        return zNumber;
    }

    public boolean isTaxAmount() {
        return taxAmount;
    }

    public boolean isHash() {
        return hash;
    }

    public boolean isKkmNumber() {
        return kkmNumber;
    }

    public boolean isKkmRegNumber() {
        return kkmRegNumber;
    }

    public boolean isSamNumber() {
        return samNumber;
    }

    public boolean isTaxType() {
        return taxType;
    }

    public boolean isWebServiceLink() {
        return webServiceLink;
    }

    public boolean isDetailDepartmentName() {
        return detailDepartmentName;
    }

    public boolean isDetailName() {
        return detailName;
    }

    public boolean isDetailQty() {
        return detailQty;
    }

    public boolean isDetailAmount() {
        return detailAmount;
    }

    public boolean isDetailTaxAmount() {
        return detailTaxAmount;
    }

    public boolean isDetailTaxPercent() {
        return detailTaxPercent;
    }

}
