/*
 * Carries login credentials, full name and push token for AuthorizationRequest, which copies the
 * online flag, push token, login and password into its JSON body; fullName is not read there.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class LoginAndPasswordDto extends DataTransferObject {
    /**
     * Defaults to true; AuthorizationRequest copies it as-is, so setting null here replaces the
     * request's own true default with null.
     */
    private Boolean onlineTag = true;
    private final String login;
    private String password;
    private final String fullName;
    private String pushToken;

    public LoginAndPasswordDto(String login, String password, String fullName, String pushToken) {
        this.login = login;
        this.password = password;
        this.fullName = fullName;
        this.pushToken = pushToken;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getPushToken() {
        return pushToken;
    }
}
