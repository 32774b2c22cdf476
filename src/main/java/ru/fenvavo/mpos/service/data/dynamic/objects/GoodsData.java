/*
 * Immutable description of one sale item, assembled through the nested Builder. It carries
 * quantity and price figures, names and titles, discount and tax data, accounting enums and a set
 * of marking strings. The builder collects values with chained setters, and build() copies them
 * into the final fields. No step checks the values, so any field may come through null. Because
 * the class is Serializable, serializing an instance also serializes the DiscountType, TaxRate,
 * AccountingSubject and AccountingMethod values it holds.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;
import java.util.HashSet;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingMethod;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;

public class GoodsData implements Serializable {
    /**
     * All fields are final and boxed, so an item is fixed once built, and a field the builder
     * never set stays null.
     */
    private final Integer quantity;
    private final Long originalPrice;
    private final String name;
    private final String code;
    private final String units;
    private final Long discount;
    private final DiscountType discountType;
    private final TaxRate taxRate;
    private final Integer exponent;
    private final AccountingSubject accountingSubject;
    private final String productId;
    private final Long realPrice;
    private final String originalTitle;
    private final String realTitle;
    private final String currency;
    private final AccountingMethod accountingMethod;
    /**
     * The only field whose builder default is not null: it is 0 unless the caller overrides it.
     */
    private final Integer quantityExponent;
    /**
     * Holds the builder's set by reference, not a copy.
     */
    private final HashSet<String> marking;

    /**
     * Although this constructor is public, it is meant to be reached through Builder.build(). It
     * reads the builder's private fields directly.
     */
    public GoodsData(Builder builder) {
        this.quantity = builder.quantity;
        this.originalPrice = builder.originalPrice;
        this.name = builder.name;
        this.code = builder.code;
        this.units = builder.units;
        this.discount = builder.discount;
        this.discountType = builder.discountType;
        this.taxRate = builder.taxRate;
        this.exponent = builder.exponent;
        this.accountingSubject = builder.accountingSubject;
        this.productId = builder.productId;
        this.realPrice = builder.realPrice;
        this.originalTitle = builder.originalTitle;
        this.realTitle = builder.realTitle;
        this.currency = builder.currency;
        this.accountingMethod = builder.accountingMethod;
        this.quantityExponent = builder.quantityExponent;
        // Only the reference is copied, so changes to the builder's set after build() show up in
        // this item.
        this.marking = builder.marking;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getUnits() {
        return units;
    }

    public Long getDiscount() {
        return discount;
    }

    public DiscountType getDiscountType() {
        return discountType;
    }

    public TaxRate getTaxRate() {
        return taxRate;
    }

    public Integer getExponent() {
        return exponent;
    }

    public AccountingSubject getAccountingSubject() {
        return accountingSubject;
    }

    public String getProductId() {
        return productId;
    }

    public Long getRealPrice() {
        return realPrice;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getRealTitle() {
        return realTitle;
    }

    public String getCurrency() {
        return currency;
    }

    public AccountingMethod getAccountingMethod() {
        return accountingMethod;
    }

    public Integer getQuantityExponent() {
        return quantityExponent;
    }

    /**
     * Returns the stored set itself, so a caller that modifies it changes the item. The result is
     * null when setMarking was never called.
     */
    public HashSet<String> getMarking() {
        return marking;
    }

    /**
     * Every field starts null except quantityExponent, which starts at 0, and each setter simply
     * overwrites its field, so the last call wins.
     */
    public static class Builder {
        private Integer quantity = null;
        private Long originalPrice = null;
        private String name = null;
        private String code = null;
        private String units = null;
        private Long discount = null;
        private DiscountType discountType = null;
        private TaxRate taxRate = null;
        private Integer exponent = null;
        private AccountingSubject accountingSubject = null;
        private String productId = null;
        private Long realPrice = null;
        private String originalTitle = null;
        private String realTitle = null;
        private String currency = null;
        private AccountingMethod accountingMethod = null;
        private Integer quantityExponent = 0;
        private HashSet<String> marking;

        /**
         * Passing null here replaces the default 0 with null.
         */
        public Builder setQuantityExponent(Integer quantityExponent) {
            this.quantityExponent = quantityExponent;
            return this;
        }

        public Builder setQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setOriginalPrice(Long originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setUnits(String units) {
            this.units = units;
            return this;
        }

        public Builder setDiscount(Long discount) {
            this.discount = discount;
            return this;
        }

        public Builder setDiscountType(DiscountType discountType) {
            this.discountType = discountType;
            return this;
        }

        public Builder setTaxRate(TaxRate taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Builder setExponent(Integer exponent) {
            this.exponent = exponent;
            return this;
        }

        public Builder setAccountingSubject(AccountingSubject accountingSubject) {
            this.accountingSubject = accountingSubject;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setRealPrice(Long realPrice) {
            this.realPrice = realPrice;
            return this;
        }

        public Builder setOriginalTitle(String originalTitle) {
            this.originalTitle = originalTitle;
            return this;
        }

        public Builder setRealTitle(String realTitle) {
            this.realTitle = realTitle;
            return this;
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder setAccountingMethod(AccountingMethod accountingMethod) {
            this.accountingMethod = accountingMethod;
            return this;
        }

        /**
         * The set is kept by reference. Every GoodsData built afterwards from this builder shares
         * that same set.
         */
        public Builder setMarking(HashSet<String> marking) {
            this.marking = marking;
            return this;
        }

        /**
         * Builds with no required-field checks. Calling it twice gives two items that share the
         * same marking set.
         */
        public GoodsData build() {
            return new GoodsData(this);
        }
    }
}
