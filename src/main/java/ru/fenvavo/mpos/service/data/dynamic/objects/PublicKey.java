/*
 * Gson-mapped record of five string attributes, read from JSON keys given by the @SerializedName
 * values such as "@pk". The class has no setters or constructor arguments, so values arrive
 * through deserialization.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublicKey implements Serializable {

    /**
     * Fixed so that Java serialization accepts previously written forms as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 9014727989033375223L;
    @Expose
    @SerializedName("@rid")
    private String applicationId;
    @Expose
    @SerializedName("@capki")
    private String keyIndex;
    @Expose
    @SerializedName("@pk")
    private String key;
    @Expose
    @SerializedName("@expn")
    private String keyExponent;
    @Expose
    @SerializedName("@sha1")
    private String checkSum;

    public String getApplicationId() {
        return applicationId;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public String getKey() {
        return key;
    }

    public String getKeyExponent() {
        return keyExponent;
    }

    public String getCheckSum() {
        return checkSum;
    }

}
