/*
 * Carries one set of contactless amount limits as strings: a transaction limit, a CVM-required
 * limit, a floor limit, a currency code and a value named tagT9F5A. Every field can be replaced
 * after construction through plain setters. An instance held in a shared list can therefore change
 * under every holder of that list.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("unused")
public class ContactlessLimitConv {
    private static final long serialVersionUID = 9094222689133373463L;

    /**
     * The constructor takes this value first, before the limit values.
     */
    private String tagT9F5A;

    /**
     * Limits are held as strings with no parsing or range check, so a malformed or null value
     * passes unchanged to whoever reads it.
     */
    private String contactlessTransactionLimit;
    private String cvmRequiredLimit;
    private String contactlessFloorLimit;
    private String currencyCode;

    /**
     * All five parameters are Strings in field order, so a swapped limit argument compiles and is
     * stored silently.
     */
    public ContactlessLimitConv(String tagT9F5A,
                                String contactlessTransactionLimit,
                                String cvmRequiredLimit,
                                String contactlessFloorLimit,
                                String currencyCode) {
        this.tagT9F5A = tagT9F5A;
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        this.cvmRequiredLimit = cvmRequiredLimit;
        this.contactlessFloorLimit = contactlessFloorLimit;
        this.currencyCode = currencyCode;
    }

    public String getTagT9F5A() {
        return tagT9F5A;
    }

    /**
     * Each setter replaces one field without validation and returns nothing, so setters cannot be
     * chained.
     */
    public void setTagT9F5A(String tagT9F5A) {
        this.tagT9F5A = tagT9F5A;
    }

    public String getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    public void setContactlessTransactionLimit(String contactlessTransactionLimit) {
        this.contactlessTransactionLimit = contactlessTransactionLimit;
    }

    public String getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public void setCvmRequiredLimit(String cvmRequiredLimit) {
        this.cvmRequiredLimit = cvmRequiredLimit;
    }

    public String getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }

    public void setContactlessFloorLimit(String contactlessFloorLimit) {
        this.contactlessFloorLimit = contactlessFloorLimit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
