/*
 * Built with the two passwords only; login and session stay null until setLogin and setSession are
 * called.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * A password change: the old and the new password, with the login and session of the user.
 */
public class OldAndNewPasswordsDto extends DataTransferObject {

    private String oldPassword;
    private String newPassword;
    private String login;
    private String session;

    /**
     * Every field is mutable, so one instance can be filled in steps and any value replaced before
     * use.
     */
    public OldAndNewPasswordsDto(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
