/*
 * Serializable record of five key-describing strings with value-based equality. It is created by
 * one of two constructors, and the shorter one leaves checkSum null. Fluent methods then change it
 * in place: each sets one field and returns the same object, so calls can be chained. equals and
 * hashCode both cover all five fields, and toString prints them all.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

public class PublicKey implements Serializable {

    /**
     * Fixed so that instances serialized earlier still deserialize; changing it makes those stored
     * forms unreadable.
     */
    private static final long serialVersionUID = 9014727989033375223L;

    private String applicationId;

    private String index;

    private String key;

    private String exponent;

    private String checkSum;

    public PublicKey(String applicationId, String index, String key, String exponent, String checkSum) {
        this.applicationId = applicationId;
        this.index = index;
        this.key = key;
        this.exponent = exponent;
        this.checkSum = checkSum;
    }

    public PublicKey(String applicationId, String index, String key, String exponent) {
        this(applicationId,index,key,exponent,null);
    }

    /**
     * Mutates this instance rather than returning a copy. If the object is already a key in a
     * hash-based collection, changing any field changes its hash code, and the collection may no
     * longer find it.
     */
    public PublicKey applicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public PublicKey keyIndex(String keyIndex) {
        this.index = keyIndex;
        return this;
    }

    public PublicKey key(String key) {
        this.key = key;
        return this;
    }

    public PublicKey keyExponent(String keyExponent) {
        this.exponent = keyExponent;
        return this;
    }

    public PublicKey checkSum(String checkSum) {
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
        // Comparing getClass rather than using instanceof means an instance is never equal to an
        // instance of a subclass.
        if (o == null || getClass() != o.getClass()) return false;

        PublicKey publicKey = (PublicKey) o;

        if (applicationId != null ? !applicationId.equals(publicKey.applicationId) : publicKey.applicationId != null)
            return false;
        if (index != null ? !index.equals(publicKey.index) : publicKey.index != null) return false;
        if (key != null ? !key.equals(publicKey.key) : publicKey.key != null) return false;
        if (exponent != null ? !exponent.equals(publicKey.exponent) : publicKey.exponent != null) return false;
        return !(checkSum != null ? !checkSum.equals(publicKey.checkSum) : publicKey.checkSum != null);

    }

    @Override
    public int hashCode() {
        // Fields are combined with a multiplier of 31 in field order, and a null field counts as
        // 0. With only applicationId set to A (hash 65), the result is 65 times 31 to the fourth
        // power, which is 60028865.
        int result = applicationId != null ? applicationId.hashCode() : 0;
        result = 31 * result + (index != null ? index.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (exponent != null ? exponent.hashCode() : 0);
        result = 31 * result + (checkSum != null ? checkSum.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PublicKey{" +
                "applicationId='" + applicationId + '\'' +
                ", index='" + index + '\'' +
                ", key='" + key + '\'' +
                ", exponent='" + exponent + '\'' +
                ", checkSum='" + checkSum + '\'' +
                '}';
    }
}
