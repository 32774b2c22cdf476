/*
 * Describes one public key entry as strings: an application ID, a key index, the key, its exponent
 * and an optional checksum. Values come from either constructor and can then be replaced by
 * chainable setters that return this. equals and hashCode cover all five fields. Changing a field
 * after the instance is put in a hash-based set or map leaves it filed under its old hash.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PublicKeyConv {
    private static final long serialVersionUID = 9014727989033375223L;

    private String applicationId;
    private String index;
    private String key;
    private String exponent;
    private String checkSum;

    public PublicKeyConv(String applicationId,
                         String index,
                         String key,
                         String exponent) {
        // Delegates with checkSum set to null, so a key built this way equals only keys whose
        // checksum is also null.
        this(applicationId, index, key, exponent, (String)null);
    }

    public PublicKeyConv(String applicationId,
                         String index,
                         String key,
                         String exponent,
                         String checkSum) {
        this.applicationId = applicationId;
        this.index = index;
        this.key = key;
        this.exponent = exponent;
        this.checkSum = checkSum;
    }

    public PublicKeyConv applicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    // The setter names differ from the fields: keyIndex sets index and keyExponent sets exponent.
    public PublicKeyConv keyIndex(String index) {
        this.index = index;
        return this;
    }

    public PublicKeyConv key(String key) {
        this.key = key;
        return this;
    }

    public PublicKeyConv keyExponent(String exponent) {
        this.exponent = exponent;
        return this;
    }

    public PublicKeyConv checkSum(String checkSum) {
        this.checkSum = checkSum;
        return this;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public String getExponent() {
        return exponent;
    }

    public String getCheckSum() {
        return checkSum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares with getClass rather than instanceof, so a subclass instance never equals a
        // plain PublicKeyConv.
        if (o == null || getClass() != o.getClass()) return false;

        PublicKeyConv key1 = (PublicKeyConv) o;

        // Each field uses the same check: null matches only null, and otherwise String.equals
        // decides, so differences in case or whitespace make keys unequal.
        if (applicationId != null ? !applicationId.equals(key1.applicationId) : key1.applicationId != null)
            return false;
        if (index != null ? !index.equals(key1.index) : key1.index != null) return false;
        if (key != null ? !key.equals(key1.key) : key1.key != null) return false;
        if (exponent != null ? !exponent.equals(key1.exponent) : key1.exponent != null) return false;
        return checkSum != null ? checkSum.equals(key1.checkSum) : key1.checkSum == null;

    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals, in the same order, with multiplier 31, and a
        // null field adds 0, so equal objects give equal hashes. For example, an instance with all
        // fields null hashes to 0.
        int result = applicationId != null ? applicationId.hashCode() : 0;
        result = 31 * result + (index != null ? index.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (exponent != null ? exponent.hashCode() : 0);
        result = 31 * result + (checkSum != null ? checkSum.hashCode() : 0);
        return result;
    }
}
