/*
 * Models one transaction record that Gson reads from or writes to JSON. Each field is bound to a
 * JSON key by @SerializedName, and every field carries @Expose, so it is kept even when Gson is
 * set to skip fields without that annotation. Most scalar keys start with @, while the nested
 * objects and the later fields use plain key names. Every field uses a boxed or object type, so a
 * key missing from the JSON leaves null. The class has only getters.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataTransaction;

/**
 * Represent the transaction data
 */
public class Trn {

    /**
     * A nested object read from the JSON key Parent, without the @ prefix that most scalar keys
     * use; it is null when the key is absent.
     */
    @Expose
    @SerializedName("Parent")
    private Parent parent;

    /**
     * Operation ID
     */
    @Expose
    @SerializedName("@opd")
    private Integer opd;

    /**
     * Transaction number
     */
    @Expose
    @SerializedName("@tnm")
    private Integer tnm;

    /**
     * Operation type
     */
    @Expose
    @SerializedName("@tp")
    private String tp;

    /**
     * Operation amount
     */
    @Expose
    @SerializedName("@sm")
    private Long sm;

    /**
     * Time when the transaction was performed
     */
    @Expose
    @SerializedName("@stm")
    private String stm;

    /**
     * Operation time GMT
     */
    @Expose
    @SerializedName("@gmt")
    private String gmt;

    /**
     * Response code
     */
    @Expose
    @SerializedName("@rc")
    private String rc;

    /**
     * Response string
     */
    @Expose
    @SerializedName("@rs")
    private String rs;

    /**
     * Currency code
     */
    @Expose
    @SerializedName("@cr")
    private String cr;

    @Expose
    @SerializedName("@mpan")
    private String mpan;

    /**
     * Kept as a String, so no date parsing happens during deserialization and the text stays as it
     * was sent.
     */
    @Expose
    @SerializedName("@expd")
    private String expd;

    @Expose
    @SerializedName("@tpan")
    private String tpan;

    @Expose
    @SerializedName("@email")
    private String email;

    /**
     * User's phone number
     */
    @Expose
    @SerializedName("@phone")
    private String phone;

    /**
     * Device host name
     */
    @Expose
    @SerializedName("@hnm")
    private String hnm;

    /**
     * Transaction execution status
     */
    @Expose
    @SerializedName("@sts")
    private String sts;

    @Expose
    @SerializedName("@st")
    private String st;

    @Expose
    @SerializedName("@rgid")
    private Integer rgid;

    /**
     * A Long, like sm above, so whole JSON numbers beyond the int range still fit; it is null when
     * the key is absent.
     */
    @Expose
    @SerializedName("@arsm")
    private Long arsm;

    /**
     *  Retrieval Reference Number
     */
    @Expose
    @SerializedName("@rrn")
    private String rrn;

    /**
     * Authorization code
     */
    @Expose
    @SerializedName("@ac")
    private String ac;

    /**
     * Transaction check
     */
    @Expose
    @SerializedName("@check")
    private String check;

    @Expose
    @SerializedName("@chdn")
    private String chdn;

    /**
     * Cardholder name
     */
    @Expose
    @SerializedName("@chnm")
    private String chnm;

    @Expose
    @SerializedName("@dat")
    private String dat;

    @Expose
    @SerializedName("@inn")
    private String inn;

    @Expose
    @SerializedName("@psn")
    private String psn;

    @Expose
    @SerializedName("@gnm")
    private String gnm;

    /**
     * This field and the Boolean fields after it are boxed. A missing key leaves null, so unboxing
     * one directly in a condition throws a NullPointerException.
     */
    @Expose
    @SerializedName("@apch")
    private Boolean apch;

    @Expose
    @SerializedName("@fch")
    private Boolean fch;

    @Expose
    @SerializedName("@hasOrder")
    private Boolean hasOrder;

    @Expose
    @SerializedName("@receipt")
    private String receipt;

    /**
     * A nested object under the key PIData. It is separate from the object under the key pi below,
     * and the two have different types.
     */
    @Expose
    @SerializedName("PIData")
    private PiDataTrn piDataTrn;

    @Expose
    @SerializedName("@pitp")
    private String pitp;

    @Expose
    @SerializedName("@pinm")
    private String pinm;

    /**
     * Has no private modifier, so code in the same package can read or assign it directly, not
     * only through getPiDataTransaction.
     */
    @Expose
    @SerializedName("pi")
    PIDataTransaction piDataTransaction;

    @Expose
    @SerializedName("@refundable")
    private Boolean refundable;

    @Expose
    @SerializedName("@reversible")
    private Boolean reversible;

    @Expose
    @SerializedName("@exid")
    private String exid;

    /**
     * From here on the keys carry no @ prefix. The JSON must use these names exactly, including
     * their casing, for example PhoneDataTime.
     */
    @Expose
    @SerializedName("ParentEmail")
    private String parentEmail;

    @Expose
    @SerializedName("@rvf")
    private String rvf;

    @Expose
    @SerializedName("PhoneDataTime")
    private String phoneDataTime;

    @Expose
    @SerializedName("PhoneGMT")
    private String phoneGmt;

    @Expose
    @SerializedName("AutoReversible")
    private Boolean autoReversible;

    /**
     * An Integer, so Gson can only fill it from a whole number within the int range; it is null
     * when the key is absent.
     */
    @Expose
    @SerializedName("ReversalAvailabilityLimit")
    private Integer reversalAvailabilityLimit;

    /**
     * Kept as a String, paired with the GMT variant below; no date or time parsing happens here.
     */
    @Expose
    @SerializedName("ReversalAvailabilityStartingPoint")
    private String reversalAvailabilityStartingPoint;

    @Expose
    @SerializedName("ReversalAvailabilityStartingPointGMT")
    private String reversalAvailabilityStartingPointGMT;

    /**
     * The getters only read the fields; the class itself never assigns them, so each value comes
     * from deserialization or stays null.
     */
    public PiDataTrn getPiDataTrn() {
        return piDataTrn;
    }

    public Parent getParent() {
        return parent;
    }

    public Integer getOpd() {
        return opd;
    }

    public Integer getTnm() {
        return tnm;
    }

    public String getTp() {
        return tp;
    }

    public Long getSm() {
        return sm;
    }

    public String getStm() {
        return stm;
    }

    public String getGmt() {
        return gmt;
    }

    public String getRc() {
        return rc;
    }

    public String getRs() {
        return rs;
    }

    public String getCr() {
        return cr;
    }

    public String getMpan() {
        return mpan;
    }

    public String getExpd() {
        return expd;
    }

    public String getTpan() {
        return tpan;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getHnm() {
        return hnm;
    }

    public String getSt() {
        return st;
    }

    public String getSts() {
        return sts;
    }

    public Integer getRgid() {
        return rgid;
    }

    public Long getArsm() {
        return arsm;
    }

    public String getRrn() {
        return rrn;
    }

    public String getAc() {
        return ac;
    }

    public String getCheck() {
        return check;
    }

    public String getChdn() {
        return chdn;
    }

    public String getChnm() {
        return chnm;
    }

    public String getDat() {
        return dat;
    }

    public String getInn() {
        return inn;
    }

    public String getPsn() {
        return psn;
    }

    public String getGnm() {
        return gnm;
    }

    public Boolean getApch() {
        return apch;
    }

    public Boolean getFch() {
        return fch;
    }

    public Boolean getHasOrder() {
        return hasOrder;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getPinm() {
        return pinm;
    }

    public String getPitp() {
        return pitp;
    }

    public String getExid() {
        return exid;
    }

    public String getRvf() {
        return rvf;
    }

    /**
     * Returns the object from the key pi, which is different from the PIData object returned by
     * getPiDataTrn.
     */
    public PIDataTransaction getPiDataTransaction() {
        return piDataTransaction;
    }

    public Boolean getRefundable() {
        return refundable;
    }

    public Boolean getReversible() {
        return reversible;
    }

    public String getParentEmail() {
        return parentEmail;
    }

    public String getPhoneDataTime() {
        return phoneDataTime;
    }

    public String getPhoneGmt() {
        return phoneGmt;
    }

    public Boolean getAutoReversible() {
        return autoReversible;
    }

    public Integer getReversalAvailabilityLimit() {
        return reversalAvailabilityLimit;
    }

    public String getReversalAvailabilityStartingPoint() {
        return reversalAvailabilityStartingPoint;
    }

    public String getReversalAvailabilityStartingPointGMT() {
        return reversalAvailabilityStartingPointGMT;
    }
}
