/*
 * Mutable record of one transaction that Gson maps to JSON. Most keys are short names with an @
 * prefix. ParentEmail, Parent, PhoneGMT and PhoneDataTime have no prefix. Every field starts as
 * null and is filled through its setter or by Gson when reading JSON. Getters and setters pass
 * values through unchanged with no checks. Amount-like fields are Long, counters are Integer and
 * flags are Boolean, all boxed so that an unset value stays null.
 */
package ru.fenvavo.mpos.service.externalapplication.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.transactions.data.Parent;

public class ExtAppTransaction {

    @SerializedName("@opd")
    @Expose
    private Integer opd;
    @SerializedName("@tnm")
    @Expose
    private Integer tnm;
    @SerializedName("@tp")
    @Expose
    private String tp;
    /**
     * Long rather than Integer, so large sums in the same unit as arsm fit.
     */
    @SerializedName("@sm")
    @Expose
    private Long sm;
    @SerializedName("@stm")
    @Expose
    private String stm;
    @SerializedName("@gmt")
    @Expose
    private String gmt;
    @SerializedName("@rc")
    @Expose
    private String rc;
    @SerializedName("@rs")
    @Expose
    private String rs;
    @SerializedName("@cr")
    @Expose
    private String cr;
    @SerializedName("@mpan")
    @Expose
    private String mpan;
    @SerializedName("@expd")
    @Expose
    private String expd;
    @SerializedName("@tpan")
    @Expose
    private String tpan;
    @SerializedName("@email")
    @Expose
    private String email;
    @SerializedName("@phone")
    @Expose
    private String phone;
    @SerializedName("@hnm")
    @Expose
    private String hnm;
    @SerializedName("@st")
    @Expose
    private String st;
    @SerializedName("@sts")
    @Expose
    private String sts;
    /**
     * Stored as Integer here, while ExternalApplicationModule.getRGid returns a Long. Moving the
     * value between them needs a widening step.
     */
    @SerializedName("@rgid")
    @Expose
    private Integer rgid;
    @SerializedName("@arsm")
    @Expose
    private Long arsm;
    @SerializedName("@rrn")
    @Expose
    private String rrn;
    @SerializedName("@ac")
    @Expose
    private String ac;
    @SerializedName("@check")
    @Expose
    private String check;
    @SerializedName("@chdn")
    @Expose
    private String chdn;
    @SerializedName("@chnm")
    @Expose
    private String chnm;
    @SerializedName("@dat")
    @Expose
    private String dat;
    @SerializedName("@inn")
    @Expose
    private String inn;
    @SerializedName("@psn")
    @Expose
    private String psn;
    @SerializedName("@gnm")
    @Expose
    private String gnm;
    /**
     * A boxed Boolean has three states: true, false, and null for not set. Callers must check for
     * null before using it in a condition.
     */
    @SerializedName("@apch")
    @Expose
    private Boolean apch;
    @SerializedName("@fch")
    @Expose
    private Boolean fch;
    /**
     * The key keeps the @ prefix although the name is a full word.
     */
    @SerializedName("@hasOrder")
    @Expose
    private Boolean hasOrder;
    @SerializedName("@receipt")
    @Expose
    private String receipt;
    @SerializedName("@pinm")
    @Expose
    private String pinm;
    @SerializedName("@exid")
    @Expose
    private String exid;
    /**
     * Its key carries no @ prefix, unlike email, so both can appear in the same JSON object.
     */
    @SerializedName("ParentEmail")
    @Expose
    private String parentEmail;
    /**
     * Nested object of type Parent, which Gson serializes as a JSON object under the key Parent.
     */
    @SerializedName("Parent")
    @Expose
    private Parent parent;
    @SerializedName("PhoneGMT")
    @Expose
    private String phoneGmt;
    /**
     * Read and written under the key PhoneDataTime as spelled there.
     */
    @SerializedName("PhoneDataTime")
    @Expose
    private String phoneDataTime;

    /**
     * Leaves every field null, including parentEmail. An instance made here and never filled has
     * no values set. With Gson's default settings, null fields are left out of the output.
     */
    public ExtAppTransaction() {
        this.opd = opd;
        this.tnm = tnm;
        this.tp = tp;
        this.sm = sm;
        this.stm = stm;
        this.gmt = gmt;
        this.rc = rc;
        this.rs = rs;
        this.cr = cr;
        this.mpan = mpan;
        this.expd = expd;
        this.tpan = tpan;
        this.email = email;
        this.phone = phone;
        this.hnm = hnm;
        this.st = st;
        this.sts = sts;
        this.rgid = rgid;
        this.arsm = arsm;
        this.rrn = rrn;
        this.ac = ac;
        this.check = check;
        this.chdn = chdn;
        this.chnm = chnm;
        this.dat = dat;
        this.inn = inn;
        this.psn = psn;
        this.gnm = gnm;
        this.apch = apch;
        this.fch = fch;
        this.hasOrder = hasOrder;
        this.receipt = receipt;
        this.pinm = pinm;
        this.exid = exid;
        this.parentEmail = null;
    }

    /**
     * Unboxing a null result into an int throws NullPointerException.
     */
    public Integer getOpd() {
        return opd;
    }

    public void setOpd(Integer opd) {
        this.opd = opd;
    }

    public Integer getTnm() {
        return tnm;
    }

    public void setTnm(Integer tnm) {
        this.tnm = tnm;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public Long getSm() {
        return sm;
    }

    /**
     * Accepts null, which clears the sum.
     */
    public void setSm(Long sm) {
        this.sm = sm;
    }

    public String getStm() {
        return stm;
    }

    public void setStm(String stm) {
        this.stm = stm;
    }

    public String getGmt() {
        return gmt;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }

    public String getRc() {
        return rc;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getCr() {
        return cr;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public String getMpan() {
        return mpan;
    }

    public void setMpan(String mpan) {
        this.mpan = mpan;
    }

    public String getExpd() {
        return expd;
    }

    public void setExpd(String expd) {
        this.expd = expd;
    }

    public String getTpan() {
        return tpan;
    }

    public void setTpan(String tpan) {
        this.tpan = tpan;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHnm() {
        return hnm;
    }

    public void setHnm(String hnm) {
        this.hnm = hnm;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public Integer getRgid() {
        return rgid;
    }

    /**
     * Accepts any Integer without range checks.
     */
    public void setRgid(Integer rgid) {
        this.rgid = rgid;
    }

    public Long getArsm() {
        return arsm;
    }

    public void setArsm(Long arsm) {
        this.arsm = arsm;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getChdn() {
        return chdn;
    }

    public void setChdn(String chdn) {
        this.chdn = chdn;
    }

    public String getChnm() {
        return chnm;
    }

    public void setChnm(String chnm) {
        this.chnm = chnm;
    }

    public String getDat() {
        return dat;
    }

    public void setDat(String dat) {
        this.dat = dat;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getPsn() {
        return psn;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    public String getGnm() {
        return gnm;
    }

    public void setGnm(String gnm) {
        this.gnm = gnm;
    }

    /**
     * Returns null when the flag was never set. Write Boolean.TRUE.equals(getApch()) to test it
     * without unboxing.
     */
    public Boolean getApch() {
        return apch;
    }

    public void setApch(Boolean apch) {
        this.apch = apch;
    }

    public Boolean getFch() {
        return fch;
    }

    public void setFch(Boolean fch) {
        this.fch = fch;
    }

    public Boolean getHasOrder() {
        return hasOrder;
    }

    public void setHasOrder(Boolean hasOrder) {
        this.hasOrder = hasOrder;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getPinm() {
        return pinm;
    }

    public void setPinm(String pinm) {
        this.pinm = pinm;
    }

    public String getExid() {
        return exid;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }

    public String getParentEmail() {
        return parentEmail;
    }

    /**
     * Overwrites the value the constructor set to null. Passing null clears it again.
     */
    public void setParentEmail(String parentEmail) {
        this.parentEmail = parentEmail;
    }

    public Parent getParent() {
        return parent;
    }

    /**
     * Stores the given object itself, so later changes to that Parent show up in this record.
     */
    public void setParent(Parent parent) {
        this.parent = parent;
    }

    public String getPhoneGmt() {
        return phoneGmt;
    }

    public void setPhoneGmt(String phoneGmt) {
        this.phoneGmt = phoneGmt;
    }

    public String getPhoneDataTime() {
        return phoneDataTime;
    }

    /**
     * Stored as given, with no format check on the text.
     */
    public void setPhoneDataTime(String phoneDataTime) {
        this.phoneDataTime = phoneDataTime;
    }
}
