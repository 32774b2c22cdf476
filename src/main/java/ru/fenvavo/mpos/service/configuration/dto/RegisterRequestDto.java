/*
 * Holds the fields of a merchant registration request for the server. The request code,
 * confirmation date, acquiring type and IP address are fixed by the constructor and can't change
 * afterwards. The site, location, organization, contact and count fields, plus the two Integer
 * flags, start as null and are filled by setters in any order before the object is handed on.
 * Nothing here checks or converts values, so each getter returns exactly what was last stored.
 */
package ru.fenvavo.mpos.service.configuration.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * The register request as it is sent: flags as 1/0.
 */
public class RegisterRequestDto extends DataTransferObject {

    /**
     * Required part of every request: it is given once to the constructor and has no setter, so a
     * different code means a new object.
     */
    private final String requestCode;
    private final String confirmDate;
    private final String acquiringType;
    private String webSite;
    private String region;
    private String city;
    private String organizationName;
    private String inn;
    private String industry;
    /**
     * Kept as a String rather than a number, so no parsing or range check happens here.
     */
    private String cellPointsCount;
    private String contactName;
    private String email;
    private String phone;
    private final String ip;
    /**
     * Boxed so that null stands for unset, distinct from 0; the class comment gives 1 or 0 as the
     * set values, but the setter accepts any Integer.
     */
    private Integer usingCard;
    private Integer agreement;

    public RegisterRequestDto(String requestCode, String confirmDate, String acquiringType, String ip) {
        this.requestCode = requestCode;
        this.confirmDate = confirmDate;
        this.acquiringType = acquiringType;
        this.ip = ip;
    }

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

    public Integer getUsingCard() {
        return usingCard;
    }

    public void setUsingCard(Integer usingCard) {
        this.usingCard = usingCard;
    }

    public Integer getAgreement() {
        return agreement;
    }

    public void setAgreement(Integer agreement) {
        this.agreement = agreement;
    }
}
