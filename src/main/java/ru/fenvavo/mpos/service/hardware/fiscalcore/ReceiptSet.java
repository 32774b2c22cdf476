/*
 * Extends the shared set with receipt-specific flags. Receipt-level flags cover items such as the
 * Z number, tax amount and hash, and per-line detail flags cover department, name, quantity,
 * amount and tax. It is built empty or copied from the stored receipt model, with the base fields
 * copied first through the parent constructor. accept routes it to the transaction or Z-report
 * factory of a SetVisitor based on the operation string.
 */
package ru.fenvavo.mpos.service.hardware.fiscalcore;

import ru.fenvavo.wangposprinterlibrary.dto.BaseConfiguration;

public class ReceiptSet extends BaseSet {
    /**
     * Receipt-level flags; each is a plain include flag that defaults to false.
     */
    protected boolean zNumber;
    protected boolean taxAmount;
    protected boolean hash;
    protected boolean kkmNumber;
    protected boolean kkmRegNumber;
    protected boolean samNumber;
    protected boolean taxType;
    protected boolean webServiceLink;
    
    /**
     * Per-line detail flags, kept apart from the receipt-level flags above.
     */
    protected boolean detailDepartmentName;
    protected boolean detailName;
    protected boolean detailQty;
    protected boolean detailAmount;
    protected boolean detailTaxAmount;
    protected boolean detailTaxPercent;

    public ReceiptSet(){}

    /**
     * super(receiptSet) copies the ids, operation and shared flags first, so the operation later
     * read by accept comes from the same model record as these receipt flags.
     */
    public ReceiptSet(ru.fenvavo.mpos.service.model.setdb.ReceiptSet receiptSet){
        super(receiptSet);
        this.zNumber = receiptSet.iszNumber();
        this.taxAmount = receiptSet.isTaxAmount();
        this.hash = receiptSet.isHash();
        this.kkmNumber = receiptSet.isKkmNumber();
        this.kkmRegNumber = receiptSet.isKkmRegNumber();
        this.samNumber = receiptSet.isSamNumber();
        this.taxType = receiptSet.isTaxType();
        this.webServiceLink = receiptSet.isWebServiceLink();
        this.detailDepartmentName = receiptSet.isDetailDepartmentName();
        this.detailName = receiptSet.isDetailName();
        this.detailQty = receiptSet.isDetailQty();
        // detailAmount takes its value from isDetailAmount() and detailTaxAmount from
        // isDetailTaxAmount(), so each keeps the stored per-line choice.
        this.detailAmount = receiptSet.isDetailAmount();
        this.detailTaxAmount = receiptSet.isDetailTaxAmount();
        this.detailTaxPercent = receiptSet.isDetailTaxPercent();
    }

    @Override
    public BaseConfiguration accept(SetVisitor setVisitor) {
                // Only "TRANSACTION" and "Z REPORT" are recognised, exactly and case-sensitively.
                // Any other value, such as "X REPORT" or "z report", falls to the default and
                // builds a transaction configuration. A null operation throws
                // NullPointerException.
                switch (operation){
            case "TRANSACTION":
                return setVisitor.createTransactionConfiguration(this);
            case "Z REPORT":
                return setVisitor.createZReportConfiguration(this);
            default: return setVisitor.createTransactionConfiguration(this);
        }
    }

    /**
     * The accessor pair keeps the lowercase z in iszNumber and setzNumber, the same spelling the
     * model constructor reads.
     */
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

    public void setzNumber(boolean zNumber) {
        this.zNumber = zNumber;
    }

    public void setTaxAmount(boolean taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setHash(boolean hash) {
        this.hash = hash;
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

    public void setDetailDepartmentName(boolean detailDepartmentName) {
        this.detailDepartmentName = detailDepartmentName;
    }

    public void setDetailName(boolean detailName) {
        this.detailName = detailName;
    }

    public void setDetailQty(boolean detailQty) {
        this.detailQty = detailQty;
    }

    public void setDetailAmount(boolean detailAmount) {
        this.detailAmount = detailAmount;
    }

    public void setDetailTaxAmount(boolean detailTaxAmount) {
        this.detailTaxAmount = detailTaxAmount;
    }

    public void setDetailTaxPercent(boolean detailTaxPercent) {
        this.detailTaxPercent = detailTaxPercent;
    }
}
