/*
 * JSON body of the merchant registration request, built from a RegisterRequestDto. Each field is
 * copied once in the constructor and is only read afterwards. The annotations give the snake_case
 * key that Gson writes for each field.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.configuration.dto.RegisterRequestDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * The path is empty, so the request goes to the url passed to sendRegisterRequest with nothing
 * appended to it.
 */
@JsonPath(value = "")
public class SendRegisterRequestRequest extends BaseRequest {
    /**
     * Request code, confirm date, acquiring type and ip are the four values the converter passes
     * through the DTO constructor.
     */
    @SerializedName("request_code")
    @Expose
    private String requestCode;

    @SerializedName("confirm_date")
    @Expose
    private String confirmDate;

    @SerializedName("acq_type")
    @Expose
    private String acquiringType;

    @SerializedName("web_site")
    @Expose
    private String webSite;

    @SerializedName("region")
    @Expose
    private String region;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("org_name")
    @Expose
    private String organizationName;

    @SerializedName("inn")
    @Expose
    private String inn;

    @SerializedName("industry")
    @Expose
    private String industry;

    /**
     * Sent under the key tst_num even though the field is named cellPointsCount; it is a String,
     * so no number formatting is applied.
     */
    @SerializedName("tst_num")
    @Expose
    private String cellPointsCount;

    @SerializedName("contact_name")
    @Expose
    private String contactName;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * Integer, not Boolean: the converter has already turned the flag into 1 or 0.
     */
    @SerializedName("use_card")
    @Expose
    private Integer usingCard;

    /**
     * Also 1 or 0, from the boolean agreement flag.
     */
    @SerializedName("agreement")
    @Expose
    private Integer agreement;

    @SerializedName("ip")
    @Expose
    private String ip;

    /**
     * Copies all sixteen DTO fields one by one; a field added to the DTO is not sent unless it is
     * also copied here.
     */
    public SendRegisterRequestRequest(RegisterRequestDto registerRequestDto) {
        this.requestCode = registerRequestDto.getRequestCode();
        this.confirmDate = registerRequestDto.getConfirmDate();
        this.acquiringType = registerRequestDto.getAcquiringType();
        this.webSite = registerRequestDto.getWebSite();
        this.region = registerRequestDto.getRegion();
        this.city = registerRequestDto.getCity();
        this.organizationName = registerRequestDto.getOrganizationName();
        this.inn = registerRequestDto.getInn();
        this.industry = registerRequestDto.getIndustry();
        this.cellPointsCount = registerRequestDto.getCellPointsCount();
        this.contactName = registerRequestDto.getContactName();
        this.email = registerRequestDto.getEmail();
        this.phone = registerRequestDto.getPhone();
        this.usingCard = registerRequestDto.getUsingCard();
        this.agreement = registerRequestDto.getAgreement();
        this.ip = registerRequestDto.getIp();
    }

    /**
     * The getters only read the copied values; nothing in this class changes them after
     * construction.
     */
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

    public String getPhone() {
        return phone;
    }

    public Integer getUsingCard() {
        return usingCard;
    }

    public Integer getAgreement() {
        return agreement;
    }

    public String getIp() {
        return ip;
    }
}
