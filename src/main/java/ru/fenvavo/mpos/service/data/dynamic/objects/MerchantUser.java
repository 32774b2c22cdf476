/*
 * Mutable bean for one merchant user: every field starts null and is filled through its setter,
 * and the class is Serializable with no custom serialization logic.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;

/**
 * A user of the merchant, as given to the application: login, full name, contacts, whether the
 * user is logged in now and whether the user works for several merchants.
 */
public class MerchantUser implements Serializable {

    /**
     * Boxed Boolean, so null means the flag was never set, distinct from false; the same holds for
     * multiMerchant.
     */
    private Boolean auth;
    private Boolean multiMerchant;
    private String email;
    private String fullName;
    private String login;
    private String phone;

    public Boolean getAuth() {
        return auth;
    }

    public void setAuth(Boolean auth) {
        this.auth = auth;
    }

    public Boolean getMultiMerchant() {
        return multiMerchant;
    }

    public void setMultiMerchant(Boolean multiMerchant) {
        this.multiMerchant = multiMerchant;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // Shows only login, full name and auth; email, phone and multiMerchant are left out of the
        // text.
        return "MerchantUser{login='" + login + "', fullName='" + fullName + "', auth=" + auth + '}';
    }
}
