/*
 * Builds a password-change request from two data collectors, one carrying the login and session
 * and the other carrying the old and new passwords. Both constructors produce the same field
 * layout, one from separate strings and one from an OldAndNewPasswordsDto.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PasswordChangeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

public class ChangePasswordRequest extends BaseRequest {

    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    private PasswordChangeRequestDataCollector passwordChangeRequestDataCollector;

    public ChangePasswordRequest(final String login, final String session, final String oldPassword, final String newPassword) {
        // The second and fourth collector arguments are left null, so only login and session are
        // supplied here; the passwords travel in passwordChangeRequestDataCollector instead.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, null, session, null);
        passwordChangeRequestDataCollector = new PasswordChangeRequestDataCollector(oldPassword, newPassword);
    }

    public ChangePasswordRequest(final OldAndNewPasswordsDto oldAndNewPasswords) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(oldAndNewPasswords.getLogin(),
                null, oldAndNewPasswords.getSession(), null);
        passwordChangeRequestDataCollector = new PasswordChangeRequestDataCollector(oldAndNewPasswords.getOldPassword(),
                oldAndNewPasswords.getNewPassword());
    }

}
