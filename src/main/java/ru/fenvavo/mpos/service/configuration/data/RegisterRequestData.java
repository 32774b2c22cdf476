package ru.fenvavo.mpos.service.configuration.data;

import java.io.Serializable;

/**
 * A request to connect a new merchant, filled by the application and sent to the register
 * server: organisation, contacts, acquiring type, and whether cards will be taken.
 */
public class RegisterRequestData implements Serializable {

    private String requestCode;
    private String confirmDate;
    private String acquiringType;
    private String webSite;
    private String region;
    private String city;
    private String organizationName;
    private String inn;
    private String industry;
    private String cellPointsCount;
    private String contactName;
    private String email;
    private String phone;
    private String ip;
    private Boolean usingCard;
    private Boolean agreement;

    public String getRequestCode() {
        return requestCode;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public String getAcquiringType() {
        return acquiringType;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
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

    public String getIndustry() {
        return industry;
    }

    public String getCellPointsCount() {
        return cellPointsCount;
    }

    public String getContactName() {
        return contactName;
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
