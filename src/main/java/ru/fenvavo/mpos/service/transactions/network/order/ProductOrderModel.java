/*
 * Plain value object for one order product, filled through its nested Builder. Setters collect
 * values, build() passes the builder to the constructor, and the constructor copies every field
 * once; afterwards only getters exist. Wrapper types let absent values stay null, except that
 * quantityExponent starts at 0 in the builder.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

public class ProductOrderModel {

    /**
     * Count is kept as text, as received in ProductOrder, and never parsed here.
     */
    private String count;
    /**
     * Boxed so an unset value stays null; getAmount unboxes it, so it must be set before that
     * getter is called.
     */
    private Long amount;
    private String title;
    private String description;
    private String[] images;
    private Long price;
    private String vendorCode;
    private String weight;
    private Integer taxRate;
    private Integer exponent;
    private Integer titleChangeEnabled;
    private String changedTitle;
    private Integer priceChangeEnabled;
    private Long realPrice;
    private Integer type;
    private String currency;
    /**
     * Defaults to 0 through the builder unless setQuantityExponent overrides it, possibly with
     * null.
     */
    private Integer quantityExponent;

    /**
     * Public, so a model can also be made from a builder directly. The images array reference is
     * shared with the builder, not copied.
     */
    public ProductOrderModel(Builder builder) {
        this.count = builder.count;
        this.amount = builder.amount;
        this.title = builder.title;
        this.description = builder.description;
        this.images = builder.images;
        this.price = builder.price;
        this.vendorCode = builder.vendorCode;
        this.weight = builder.weight;
        this.taxRate = builder.taxRate;
        this.exponent = builder.exponent;
        this.titleChangeEnabled = builder.titleChangeEnabled;
        this.changedTitle = builder.changedTitle;
        this.priceChangeEnabled = builder.priceChangeEnabled;
        this.realPrice = builder.realPrice;
        this.type = builder.type;
        this.currency = builder.currency;
        this.quantityExponent = builder.quantityExponent;
    }

    /**
     * Returns 0 when no quantity exponent was set on the builder.
     */
    public Integer getQuantityExponent() {
        return quantityExponent;
    }

    public String getCount() {
        return count;
    }

    /**
     * Auto-unboxes the Long field, so an unset amount throws NullPointerException. Models from
     * ProductOrderConverter always have it set from a primitive.
     */
    public long getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String[] getImages() {
        return images;
    }

    /**
     * Unboxes like getAmount, so the same rule applies to price.
     */
    public long getPrice() {
        return price;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public String getWeight() {
        return weight;
    }

    public Integer getTaxRate() {
        return taxRate;
    }

    public Integer getExponent() {
        return exponent;
    }

    public Integer getTitleChangeEnabled() {
        return titleChangeEnabled;
    }

    public String getChangedTitle() {
        return changedTitle;
    }

    public Integer getPriceChangeEnabled() {
        return priceChangeEnabled;
    }

    /**
     * Unboxes realPrice, so a model built without setRealPrice throws NullPointerException here.
     */
    public long getRealPrice() {
        return realPrice;
    }

    public Integer getType() {
        return type;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Fluent builder: each setter stores one value and returns this, so calls chain in any order.
     * Fields left untouched remain null, apart from quantityExponent.
     */
    public static class Builder {
        private String count = null;
        private Long amount = null;
        private String title = null;
        private String description = null;
        private String[] images = null;
        private Long price = null;
        private String vendorCode = null;
        private String weight = null;
        private Integer taxRate = null;
        private Integer exponent = null;
        private Integer titleChangeEnabled = null;
        private String changedTitle = null;
        private Integer priceChangeEnabled = null;
        private Long realPrice = null;
        private Integer type = null;
        private String currency = null;
        /**
         * The only non-null default, so models built without setQuantityExponent report 0.
         */
        private Integer quantityExponent = 0;

        /**
         * Accepts null, which overrides the default 0.
         */
        public Builder setQuantityExponent(Integer quantityExponent) {
            this.quantityExponent = quantityExponent;
            return this;
        }

        public Builder setCount(String count) {
            this.count = count;
            return this;
        }

        /**
         * Takes a Long; ProductOrderConverter passes a primitive long that is autoboxed.
         */
        public Builder setAmount(Long amount) {
            this.amount = amount;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setImages(String[] images) {
            this.images = images;
            return this;
        }

        public Builder setPrice(Long price) {
            this.price = price;
            return this;
        }

        public Builder setVendorCode(String vendorCode) {
            this.vendorCode = vendorCode;
            return this;
        }

        public Builder setWeight(String weight) {
            this.weight = weight;
            return this;
        }

        public Builder setTaxRate(Integer taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Builder setExponent(Integer exponent) {
            this.exponent = exponent;
            return this;
        }

        public Builder setTitleChangeEnabled(Integer titleChangeEnabled) {
            this.titleChangeEnabled = titleChangeEnabled;
            return this;
        }

        public Builder setChangedTitle(String changedTitle) {
            this.changedTitle = changedTitle;
            return this;
        }

        public Builder setPriceChangeEnabled(Integer priceChangeEnabled) {
            this.priceChangeEnabled = priceChangeEnabled;
            return this;
        }

        public Builder setRealPrice(Long realPrice) {
            this.realPrice = realPrice;
            return this;
        }

        public Builder setType(Integer type) {
            this.type = type;
            return this;
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values, so one builder can
         * produce several models. Later setter calls do not change models already built, apart
         * from a shared images array.
         */
        public ProductOrderModel build() {
            return new ProductOrderModel(this);
        }


    }

}
