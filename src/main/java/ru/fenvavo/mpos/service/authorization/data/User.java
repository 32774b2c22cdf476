/*
 * Holds a user profile read from JSON through Gson: full name, phone, email and login strings plus
 * the auth and multi-merchant flags, all exposed through plain getters.
 */
package ru.fenvavo.mpos.service.authorization.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @Expose
    @SerializedName("FullName")
    private String fullName;

    @Expose
    @SerializedName("Phone")
    private String phone;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("Login")
    private String login;

    @Expose
    @SerializedName("IsAuth")
    private Boolean isAuth;

    @Expose
    @SerializedName("IsMultiMerchant")
    private Boolean isMultiMerchant;

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getLogin() {
        return login;
    }

    /**
     * Boxed Boolean, so a key absent from the response leaves null here and unboxing it directly
     * would throw.
     */
    public Boolean getAuth() {
        return isAuth;
    }

    public Boolean getMultiMerchant() {
        return isMultiMerchant;
    }

}
