/*
 * Mutable, unannotated counterpart of an order line item, with a getter and setter pair for each
 * of its nine fields. Unlike the Gson order class, count is a String, and tax rate, type and both
 * prices are primitives.
 */
package ru.fenvavo.mpos.service.network.request.order;

public class OrderDataInt {

    /**
     * Count of products
     */
    private String count;

    /**
     * Product identifier
     */
    private String productId;

    private String originalTitle;

    private String changedTitle;

    /**
     * Both prices are primitive long values, so they can never be null; the Gson order class
     * stores the same values as boxed Long.
     */
    private long originalPrice;

    private long changedPrice;

    /**
     * Tax rate
     */
    private int taxRate;

    /**
     * Currency code
     */
    private String currency;

    /**
     * Primitive int, so type always holds a number, whereas the Gson order class's Integer type
     * may be null.
     */
    private int type;

    public OrderDataInt(String productId, String count, String originalTitle, String changedTitle, long originalPrice,
                        long changedPrice, int taxRate, String currency, int type) {
        // count is kept as a String here, so building the int-count Gson order line from it needs
        // parsing, which fails on non-numeric or null text.
        this.count = count;
        this.productId = productId;
        this.originalTitle = originalTitle;
        this.changedTitle = changedTitle;
        this.originalPrice = originalPrice;
        this.changedPrice = changedPrice;
        this.taxRate = taxRate;
        this.currency = currency;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Each setter overwrites its field without checks, accepting null Strings or negative numbers.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(int taxRate) {
        this.taxRate = taxRate;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getChangedPrice() {
        return changedPrice;
    }

    public void setChangedPrice(long changedPrice) {
        this.changedPrice = changedPrice;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public String getChangedTitle() {
        return changedTitle;
    }

    public void setChangedTitle(String changedTitle) {
        this.changedTitle = changedTitle;
    }

    public String getProductId() {
        return productId;
    }

    public String getCount() {
        return count;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
