/*
 * Holds the data of one receipt detail as eight mutable boxed fields, each with its own getter and
 * setter. Nothing is checked on the way in or out, so every field, including the id, can be null.
 * A value stays as it was set until a setter replaces it.
 */
package ru.fenvavo.mpos.service.model.operdb;

public class ReceiptDetail {

    private Long receiptDetailId;
    /**
     * Holds a Long of the same type as Receipt's key. Nothing in this class checks that a receipt
     * with this id exists.
     */
    private Long receiptId;
    private String receiptDetailDepartName;
    private String receiptDetailName;
    private Long receiptDetailQty;
    private Long receiptDetailAmount;
    private Long receiptDetailTaxAmount;
    private Long receiptDetailTaxPercent;

    /**
     * Takes the values in the same order as the fields are declared. The two Long amount arguments
     * come before the tax amount and tax percent, so swapping any of them goes unnoticed by the
     * compiler.
     */
    public ReceiptDetail(Long receiptDetailId, Long receiptId, String receiptDetailDepartName, String receiptDetailName, Long receiptDetailQty, Long receiptDetailAmount, Long receiptDetailTaxAmount, Long receiptDetailTaxPercent) {
        this.receiptDetailId = receiptDetailId;
        this.receiptId = receiptId;
        this.receiptDetailDepartName = receiptDetailDepartName;
        this.receiptDetailName = receiptDetailName;
        this.receiptDetailQty = receiptDetailQty;
        this.receiptDetailAmount = receiptDetailAmount;
        this.receiptDetailTaxAmount = receiptDetailTaxAmount;
        this.receiptDetailTaxPercent = receiptDetailTaxPercent;
    }

    /**
     * Leaves every field null, so values must be filled in through the setters.
     */
    public ReceiptDetail() {
    }

    public Long getReceiptDetailId() {
        return receiptDetailId;
    }

    public void setReceiptDetailId(Long receiptDetailId) {
        this.receiptDetailId = receiptDetailId;
    }

    public Long getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Long receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptDetailDepartName() {
        return receiptDetailDepartName;
    }

    public void setReceiptDetailDepartName(String receiptDetailDepartName) {
        this.receiptDetailDepartName = receiptDetailDepartName;
    }

    public String getReceiptDetailName() {
        return receiptDetailName;
    }

    public void setReceiptDetailName(String receiptDetailName) {
        this.receiptDetailName = receiptDetailName;
    }

    public Long getReceiptDetailQty() {
        return receiptDetailQty;
    }

    public void setReceiptDetailQty(Long receiptDetailQty) {
        this.receiptDetailQty = receiptDetailQty;
    }

    public Long getReceiptDetailAmount() {
        return receiptDetailAmount;
    }

    public void setReceiptDetailAmount(Long receiptDetailAmount) {
        this.receiptDetailAmount = receiptDetailAmount;
    }

    public Long getReceiptDetailTaxAmount() {
        return receiptDetailTaxAmount;
    }

    public void setReceiptDetailTaxAmount(Long receiptDetailTaxAmount) {
        this.receiptDetailTaxAmount = receiptDetailTaxAmount;
    }

    public Long getReceiptDetailTaxPercent() {
        return receiptDetailTaxPercent;
    }

    public void setReceiptDetailTaxPercent(Long receiptDetailTaxPercent) {
        this.receiptDetailTaxPercent = receiptDetailTaxPercent;
    }

}
