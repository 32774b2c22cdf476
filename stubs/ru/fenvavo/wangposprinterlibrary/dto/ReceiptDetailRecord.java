/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary.dto;

/** One position of a stored receipt. */
public class ReceiptDetailRecord {
    private String departName;
    private String name;
    private Long quantity;
    private Long price;
    private Long taxAmount;
    private Long taxPercent;

    public ReceiptDetailRecord(String departName, String name, Long quantity, Long price, Long taxAmount, Long taxPercent) {
        this.departName = departName;
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.taxAmount = taxAmount;
        this.taxPercent = taxPercent;
    }

    public String getDepartName() {
        return departName;
    }

    public String getName() {
        return name;
    }

    public Long getQuantity() {
        return quantity;
    }

    public Long getPrice() {
        return price;
    }

    public Long getTaxAmount() {
        return taxAmount;
    }

    public Long getTaxPercent() {
        return taxPercent;
    }
}
