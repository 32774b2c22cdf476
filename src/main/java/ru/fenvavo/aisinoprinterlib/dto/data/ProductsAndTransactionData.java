/*
 * Gathers a goods list, caller-supplied totals, a discount type, a currency and a tax system into
 * final fields. The Builder takes the list in its constructor and the rest through chained
 * setters. build() hands the builder to the constructor, which copies those values and derives one
 * more, the discounted total computed from the goods. getAmountWithDiscount returns that derived
 * total, independent of the supplied totalAmount and totalDiscount.
 */
package ru.fenvavo.aisinoprinterlib.dto.data;

import java.util.List;

import java9.util.stream.StreamSupport;

import ru.fenvavo.aisinoprinterlib.dto.Goods;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.TaxSystem;

public class ProductsAndTransactionData {
    private final List<Goods> goodsList;
    private final long totalAmount;
    private final long totalDiscount;
    private final int discountType;
    /**
     * Not settable on the Builder; computed in the constructor from goodsList.
     */
    private final long totalListPrice;
    private final CurrencyCode currencyCode;
    private final TaxSystem taxSystem;

    public ProductsAndTransactionData(Builder builder) {
        this.goodsList = builder.goodsList;
        this.totalAmount = builder.totalAmount;
        this.totalDiscount = builder.totalDiscount;
        this.discountType = builder.discountType;
        // Must come after the goodsList assignment, because getTotalPrice streams that field.
        this.totalListPrice = getTotalPrice();
        this.currencyCode = builder.currencyCode;
        this.taxSystem = builder.taxSystem;
    }

    /**
     * Returns the same list the builder received. Later changes to it show up here but do not
     * update the already computed totalListPrice.
     */
    public List<Goods> getGoodsList() {
        return goodsList;
    }

    /**
     * Sums quantity times discounted price over all goods in double, then rounds to the nearest long.
     * For example, 2 × 150 plus 1 × 99.5 gives 399.5, which becomes 400. An empty list gives 0.
     */
    private long getTotalPrice() {
        return Math.round(StreamSupport.stream(goodsList).map(goods -> (double) goods.getQuantity() * goods.getFullPriceWithDiscount())
                .reduce(0d, (a, b) -> a + b));
    }

    public TaxSystem getTaxSystem() {
        return taxSystem;
    }

    /**
     * Returns the total derived from the goods, not totalAmount.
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

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Calls name() on the currency and the tax system, so this throws NullPointerException if
     * either was not set on the Builder.
     */
    @Override
    public String toString() {
        return "ProductsAndTransactionData{" +
                "goodsList=" + goodsList +
                ", totalAmount=" + totalAmount +
                ", totalDiscount=" + totalDiscount +
                ", discountType=" + discountType +
                ", totalListPrice=" + totalListPrice +
                ", currencyCode=" + currencyCode.name() +
                ", taxSystem=" + taxSystem.name() +
                '}';
    }

    public static class Builder {
        private List<Goods> goodsList;
        private long totalAmount;
        private long totalDiscount;
        private int discountType;
        private CurrencyCode currencyCode;
        private TaxSystem taxSystem;

        /**
         * The goods list is the only constructor argument. The longs and the int stay 0 and the
         * enums stay null unless their setters are called.
         */
        public Builder(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }

        public Builder taxSystem(TaxSystem taxSystem) {
            this.taxSystem = taxSystem;
            return this;
        }

        public Builder totalAmount(long totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Builder totalDiscount(long totalDiscount) {
            this.totalDiscount = totalDiscount;
            return this;
        }

        public Builder discountType(int discountType) {
            this.discountType = discountType;
            return this;
        }

        public Builder setCurrencyCode(CurrencyCode currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public ProductsAndTransactionData build() {
            return new ProductsAndTransactionData(this);
        }
    }
}
