/*
 * Carries a login, token and full name that are fixed at construction, plus an online tag that can
 * be changed later.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Login by a token instead of a password.
 */
public class LoginAndTokenDto extends DataTransferObject {

    /**
     * Every new instance starts at true, and only setOnlineTag changes it; because it is boxed, it
     * can also be set to null.
     */
    private Boolean onlineTag = true;
    private final String login;
    private final String token;
    private final String fullName;

    public LoginAndTokenDto(String login, String token, String fullName) {
        this.login = login;
        this.token = token;
        this.fullName = fullName;
    }

    public String getLogin() {
        return login;
    }

    public String getToken() {
        return token;
    }

    public String getFullName() {
        return fullName;
    }

    public Boolean getOnlineTag() {
        return onlineTag;
    }

    public void setOnlineTag(Boolean onlineTag) {
        this.onlineTag = onlineTag;
    }
}
