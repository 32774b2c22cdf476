/*
 * Server reply to the connection test, filled by Gson from the JSON keys named in each annotation.
 * It carries the password rule, device data, whether online registration is allowed, the
 * activation types and the languages on offer.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.configuration.LanguageModel;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class CheckConnectionResponse extends BaseResponse {

    @SerializedName("Info")
    @Expose
    private String info;

    /**
     * Password complexity rule sent by the server as a pattern string; passwordHint is the
     * matching human-readable text.
     */
    @SerializedName("Pwd_complexity_reg")
    @Expose
    private String passwordRegexp;

    @SerializedName("Pwd_complexity_info")
    @Expose
    private String passwordHint;

    @SerializedName("PhoneIMEI")
    @Expose
    private String phoneImei;

    /**
     * A primitive field, so it stays false when the key is missing from the reply.
     */
    @SerializedName("OnlineRegistration")
    @Expose
    private boolean onlineRegistration;

    /**
     * Also primitive, so it is 0 when the key is missing.
     */
    @SerializedName("DevID")
    @Expose
    private int deviceId;

    /**
     * Raw activation type strings; null when the key is absent, not an empty list.
     */
    @SerializedName("ActivationTypes")
    @Expose
    private List<String> activationTypes;

    @SerializedName("Languages")
    @Expose
    private List<LanguageModel> languages;


    public String getInfo() {
        return info;
    }

    public String getPasswordRegexp() {
        return passwordRegexp;
    }

    public String getPasswordHint() {
        return passwordHint;
    }

    public String getPhoneImei() {
        return phoneImei;
    }

    /**
     * Only the IMEI and the online-registration flag can be changed after parsing.
     */
    public void setPhoneImei(String phoneImei) {
        this.phoneImei = phoneImei;
    }

    public boolean isOnlineRegistration() {
        return onlineRegistration;
    }

    public void setOnlineRegistration(boolean onlineRegistration) {
        this.onlineRegistration = onlineRegistration;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public List<String> getActivationTypes() {
        return activationTypes;
    }

    public List<LanguageModel> getLanguages() {
        return languages;
    }
}
