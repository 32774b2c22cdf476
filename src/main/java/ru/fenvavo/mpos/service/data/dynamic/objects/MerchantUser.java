package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;

/**
 * A user of the merchant, as given to the application: login, full name, contacts, whether the
 * user is logged in now and whether the user works for several merchants.
 */
public class MerchantUser implements Serializable {

    private Boolean auth;
    private Boolean multiMerchant;
    private String email;
    private String fullName;
    private String login;
    private String phone;

    public void setAuth(Boolean auth) {
        this.auth = auth;
    }

    public void setMultiMerchant(Boolean multiMerchant) {
        this.multiMerchant = multiMerchant;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "MerchantUser{login='" + login + "', fullName='" + fullName + "', auth=" + auth + '}';
    }
}
