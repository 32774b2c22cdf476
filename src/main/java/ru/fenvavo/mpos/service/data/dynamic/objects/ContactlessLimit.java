/*
 * Holds one set of contactless amount limits and a currency code as raw strings, read by Gson from
 * "@"-prefixed keys or set through chained methods that each assign one field and return this.
 * equals and hashCode cover all five fields, so limits with identical strings compare equal and
 * collapse in hash sets.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactlessLimit implements Serializable {

    private static final long serialVersionUID = 9094222689133373463L;

    @Expose
    @SerializedName("@T9F5A")
    private String tagT9F5A;

    @Expose
    @SerializedName("@CTL")
    private String contactlessTransactionLimit;

    @Expose
    @SerializedName("@CVMRL")
    private String cvmRequiredLimit;

    @Expose
    @SerializedName("@CFL")
    private String contactlessFloorLimit;

    @Expose
    @SerializedName("@CD3")
    private String currencyCode;

    /**
     * Setters change this instance in place, so changing a limit already stored in a HashSet
     * alters its hash and can strand it there.
     */
    public ContactlessLimit tagT9F5A(String tagT9F5A) {
        this.tagT9F5A = tagT9F5A;
        return this;
    }

    public ContactlessLimit contactlessTransactionLimit(String contactlessTransactionLimit) {
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        return this;
    }

    public ContactlessLimit cvmRequiredLimit(String cvmRequiredLimit) {
        this.cvmRequiredLimit = cvmRequiredLimit;
        return this;
    }

    public ContactlessLimit contactlessFloorLimit(String contactlessFloorLimit) {
        this.contactlessFloorLimit = contactlessFloorLimit;
        return this;
    }

    public ContactlessLimit currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public String getTagT9F5A() {
        return tagT9F5A;
    }

    public String getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    public String getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public String getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain ContactlessLimit, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ContactlessLimit that = (ContactlessLimit) o;

        // Each check treats two nulls as equal and null against non-null as different; the first
        // mismatch returns false without checking the rest.
        if (tagT9F5A != null ? !tagT9F5A.equals(that.tagT9F5A)
                : that.tagT9F5A != null) {
            return false;
        }

        if (contactlessTransactionLimit != null ? !contactlessTransactionLimit.equals(that.contactlessTransactionLimit)
                : that.contactlessTransactionLimit != null) {
            return false;
        }

        if (cvmRequiredLimit != null ? !cvmRequiredLimit.equals(that.cvmRequiredLimit)
                : that.cvmRequiredLimit != null) {
            return false;
        }

        if (contactlessFloorLimit != null ? !contactlessFloorLimit.equals(that.contactlessFloorLimit)
                : that.contactlessFloorLimit != null) {
            return false;
        }

        // The last field's comparison is returned directly instead of through another if.
        return currencyCode != null ? currencyCode.equals(that.currencyCode)
                : that.currencyCode == null;

    }

    @Override
    public int hashCode() {
        // Accumulates with multiplier 31 in the same field order as equals, with null counting as
        // 0; all fields null gives 0, and only tagT9F5A set to "A" gives 65 times 31 to the
        // fourth, which is 60028865.
        int result = tagT9F5A != null ? tagT9F5A.hashCode() : 0;
        result = 31 * result + (contactlessTransactionLimit != null ? contactlessTransactionLimit.hashCode() : 0);
        result = 31 * result + (cvmRequiredLimit != null ? cvmRequiredLimit.hashCode() : 0);
        result = 31 * result + (contactlessFloorLimit != null ? contactlessFloorLimit.hashCode() : 0);
        result = 31 * result + (currencyCode != null ? currencyCode.hashCode() : 0);
        return result;
    }
}
