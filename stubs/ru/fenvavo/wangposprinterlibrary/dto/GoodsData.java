/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary.dto;

import ru.fenvavo.wangposprinterlibrary.enums.DiscountType;

/** One position: price in minor units, whole quantity, name, tax rate's code, discount. */
public class GoodsData {
    private long price;
    private int quantity;
    private String name;
    private long taxPercent;
    private Long discount;
    private DiscountType discountType;

    public GoodsData(long price, int quantity, String name, long taxPercent, Long discount, Integer exponent, DiscountType discountType) {
        this.price = price;
        this.quantity = quantity;
        this.name = name;
        this.taxPercent = taxPercent;
        this.discount = discount;
        this.discountType = discountType;
    }

    public long getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    public long getTaxPercent() {
        return taxPercent;
    }

    public Long getDiscount() {
        return discount;
    }

    public DiscountType getDiscountType() {
        return discountType;
    }
}
