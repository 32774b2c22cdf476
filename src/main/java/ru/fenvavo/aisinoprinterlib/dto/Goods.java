/*
 * Describes one receipt item and derives its line totals from unit prices and a scaled integer
 * quantity. The real quantity is quantity × 10^-quantityExponent, so 1500 with exponent 3 means
 * 1.5. getFullPrice and getFullPriceWithDiscount multiply a unit price by that quantity and round
 * half-even to a whole long, and getFullDiscount and getFullTaxes are built on those two.
 * Instances are created only through Builder, whose values are copied once at build time.
 */
package ru.fenvavo.aisinoprinterlib.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ru.fenvavo.aisinoprinterlib.enums.AccountingSubject;
import ru.fenvavo.aisinoprinterlib.enums.TaxRate;

public class Goods {
    private long price;
    private String name;
    private int quantity;
    private TaxRate taxRate;
    private long discountedPrice;
    private AccountingSubject accountingSubject;
    private int quantityExponent;

    private Goods(Builder builder) {
        this.price = builder.price;
        this.name = builder.name == null ? "" : builder.name;
        this.quantity = builder.quantity;
        this.taxRate = builder.taxRate;
        this.discountedPrice = builder.discountedPrice;
        this.accountingSubject = builder.accountingSubject;
        this.quantityExponent = builder.quantityExponent;
    }

    public AccountingSubject getAccountingSubject() {
        return accountingSubject;
    }

    public long getDiscountedPrice() {
        return discountedPrice;
    }

    public int getQuantityExponent() {
        return quantityExponent;
    }

    /**
     * Example: price 1999, quantity 1500, exponent 3 gives 2998.5, which HALF_EVEN rounds to 2998.
     */
    public long getFullPrice() {
        return new BigDecimal(price)
                .multiply(new BigDecimal(quantity).movePointLeft(quantityExponent))
                .setScale(0, RoundingMode.HALF_EVEN)
                .longValue();
    }

    /**
     * Integer arithmetic: the product is divided by 1000 and truncated, e.g. 2998 × 200 / 1000 =
     * 599; taxRate must be non-null here.
     */
    public long getFullTaxes() {
        return getFullPriceWithDiscount() * (taxRate.getCode()) / 1000;
    }

    public long getFullPriceWithDiscount() {
        return new BigDecimal(discountedPrice)
                .multiply(new BigDecimal(quantity).movePointLeft(quantityExponent))
                .setScale(0, RoundingMode.HALF_EVEN)
                .longValue();
    }

    /**
     * Negative when discountedPrice is larger than price.
     */
    public long getFullDiscount() {
        return getFullPrice() - getFullPriceWithDiscount();
    }

    public long getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    /**
     * The float conversion can lose precision for large scaled quantities.
     */
    public float getQuantity() {
        return new BigDecimal(this.quantity).movePointLeft(this.quantityExponent).floatValue();
    }

    public TaxRate getTaxRate() {
        return taxRate;
    }

    public static class Builder {

        /**
         * price, quantity and discountedPrice stay null until set, and the Goods constructor
         * unboxes them, so build() throws NullPointerException if any is missing; a null name
         * becomes an empty string.
         */
        private String name = null;
        private Long price = null;
        private Integer quantity = null;
        private TaxRate taxRate = null;
        private Long discountedPrice = null;
        private AccountingSubject accountingSubject;
        /**
         * Defaults to 0, meaning quantity is a whole count.
         */
        private Integer quantityExponent = 0;

        public Builder setQuantityExponent(Integer quantityExponent) {
            this.quantityExponent = quantityExponent;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPrice(Long price) {
            this.price = price;
            return this;
        }

        public Builder setQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setTaxRate(TaxRate taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Builder setDiscountedPrice(Long discountedPrice) {
            this.discountedPrice = discountedPrice;
            return this;
        }

        public Builder setAccountingSubject(AccountingSubject accountingSubject) {
            this.accountingSubject = accountingSubject;
            return this;
        }

        public Goods build() {
            return new Goods(this);
        }
    }
}
