/*
 * Holds a merchant connection request as mutable fields, set one by one through setters and read
 * back through getters. Nothing is validated or defaulted, so an unset field stays null. Every
 * field is text except two Boolean flags, and the object is Serializable.
 */
package ru.fenvavo.mpos.service.configuration.data;

import java.io.Serializable;

/**
 * A request to connect a new merchant, filled by the application and sent to the register
 * server: organisation, contacts, acquiring type, and whether cards will be taken.
 */
public class RegisterRequestData implements Serializable {

    private String requestCode;
    /**
     * The date is kept as text, so its format is whatever the caller wrote.
     */
    private String confirmDate;
    private String acquiringType;
    private String webSite;
    private String region;
    private String city;
    private String organizationName;
    /**
     * Kept as plain text like the other fields, so leading zeros survive because it is not parsed
     * as a number.
     */
    private String inn;
    private String industry;
    /**
     * A count kept as a String: both "3" and "three" are accepted.
     */
    private String cellPointsCount;
    private String contactName;
    private String email;
    private String phone;
    /**
     * The address is a plain string whose form is not checked.
     */
    private String ip;
    /**
     * Boxed Booleans have three states: true, false, and null when never set. Unboxing a null one
     * into boolean throws NullPointerException.
     */
    private Boolean usingCard;
    private Boolean agreement;

    public String getRequestCode() {
        return requestCode;
    }

    /**
     * Setters replace the field with no checks; calling one twice keeps the last value.
     */
    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getAcquiringType() {
        return acquiringType;
    }

    public void setAcquiringType(String acquiringType) {
        this.acquiringType = acquiringType;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCellPointsCount() {
        return cellPointsCount;
    }

    public void setCellPointsCount(String cellPointsCount) {
        this.cellPointsCount = cellPointsCount;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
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

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * May return null, so check it before using it as a boolean condition.
     */
    public Boolean getUsingCard() {
        return usingCard;
    }

    public void setUsingCard(Boolean usingCard) {
        this.usingCard = usingCard;
    }

    public Boolean getAgreement() {
        return agreement;
    }

    public void setAgreement(Boolean agreement) {
        this.agreement = agreement;
    }
}
