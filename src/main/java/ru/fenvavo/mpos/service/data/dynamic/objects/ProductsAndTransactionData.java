/*
 * Holds a sale's goods, caller-supplied totals, discount type, currency and tax system, plus a
 * list-price total that the constructor derives once from the goods.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;

public class ProductsAndTransactionData {

    private final List<GoodsData> goodsList;
    private final long totalAmount;
    private final long totalDiscount;
    private final int discountType;
    private final long totalListPrice;
    private final CurrencyEnum currency;
    private final TaxSystem taxSystem;

    public ProductsAndTransactionData(List<GoodsData> goodsList, long totalAmount, long totalDiscount,
                                      int discountType, CurrencyEnum currency, TaxSystem taxSystem) {
        this.goodsList = goodsList;
        this.totalAmount = totalAmount;
        this.totalDiscount = totalDiscount ;
        this.discountType = discountType;
        // Must come after goodsList is assigned, because getTotalPrice streams that field. An
        // empty list gives 0, and later edits to the list do not update this total.
        this.totalListPrice = getTotalPrice();
        this.currency = currency;
        this.taxSystem = taxSystem;
    }

    public List<GoodsData> getGoodsList() {
        return goodsList;
    }

    private long getTotalPrice() {
        return StreamSupport.stream(goodsList)
                .map(this::getFullPrice)
                .reduce(0L, (sum, value) -> sum += value);
    }

    /**
     * Multiplies the original price by the quantity shifted left by quantityExponent digits, then
     * rounds half-even to a whole number. For example, price 1999, quantity 1500 and exponent 3
     * give 1999 × 1.500 = 2998.5, which rounds to 2998.
     */
    public long getFullPrice(GoodsData goods) {
        return new BigDecimal(goods.getOriginalPrice().longValue())
                .multiply(new BigDecimal(goods.getQuantity())
                        .movePointLeft(goods.getQuantityExponent())).setScale(0, RoundingMode.HALF_EVEN).longValue();
    }

    /**
     * Returns the sum of full prices computed at construction; no discount is subtracted here.
     */
    public long getAmountWithDiscount() {
        return totalListPrice;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public long getTotalDiscount() {
        return totalDiscount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public CurrencyEnum getCurrency() {
        return currency;
    }

    public TaxSystem getTaxSystem() {
        return taxSystem;
    }
}
