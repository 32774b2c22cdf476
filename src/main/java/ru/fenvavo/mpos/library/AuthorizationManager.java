package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;

/**
 * Client API for authorization, registration and activation. Each flow starts with a method that
 * takes a callback handler. The send and confirm methods then supply data for the flow's next
 * queued step, and they must be called while that flow's callback handler is current.
 */
public interface AuthorizationManager {

    /**
     * Executes an authorization to the server.
     *
     * @param handler callback handler of interface {@link AuthorizationCallbackHandler}
     */
    void authorize(AuthorizationCallbackHandler handler);

    /**
     * Executes an authorization to the server using the card reader authorization data.
     *
     * @param handler callback handler of interface {@link AuthorizationCallbackHandler}
     */
    void authorizeByReader(AuthorizationCallbackHandler handler);

    /**
     * Stores the login and password and runs the next queued step; it is used after
     * authorizeByReader. Unlike sendLoginAndPassword, it leaves any stored token unchanged.
     */
    void sendReaderAuthorizationDataType(String login, String password);

    /**
     * Executes a login to the server. Provided login and password will be used.
     *
     * @param login    user login
     * @param password user password
     */
    void sendLoginAndPassword(String login, String password);

    /**
     * Sends the login when called from an external application. The password or token is taken from the service dispatcher.
     *
     * @param login user login
     */
    void sendLogin(String login);

    /**
     * Sends the login and full name when called from an external application. The password or token is taken from the service dispatcher.
     *
     * @param login    user login
     * @param fullName user full name
     */
    void sendLoginAndFullName(String login, String fullName);

    /**
     * Sends the login, password, full name and push token.
     *
     * @param login     user login
     * @param password  user password
     * @param fullName  user full name
     * @param pushToken client device push notifications token
     */
    void sendLoginPasswordAndFullName(String login, String password, String fullName, String pushToken);

    /**
     * Executes log out from the server.
     *
     * @param handler callback handler of interface {@link LogOutCallbackHandler}
     */
    void logOut(LogOutCallbackHandler handler);

    /**
     * Executes change password for user.
     *
     * @param handler          callback handler of interface {@link ChangePasswordCallbackHandler}
     */
    void changePassword(ChangePasswordCallbackHandler handler);

    /**
     * Sends the old and new passwords for the password change.
     *
     * @param oldPassword current password
     * @param newPassword new password
     */
    void sendOldAndNewPasswords(String oldPassword, String newPassword);

    /**
     * Executes getting merchant users for registered user.
     *
     * @param handler callback handler of interface {@link GetMerchantUsersCallbackHandler}
     */
    void getMerchantUsers(GetMerchantUsersCallbackHandler handler, int limit, int offset);

    /**
     * Executes a registration.
     *
     * @param handler callback handler of interface {@link RegisterCallbackHandler}
     */
    void register(RegisterCallbackHandler handler);

    /**
     * Provides card reader registration data.
     *
     * @param cardReaderCode card reader code
     * @param cardReaderPin  card reader pin
     */
    void sendCardReaderCodeAndPin(String cardReaderCode, String cardReaderPin);

    /**
     * Provides registration data for separate card reader.
     *
     * @param cardReader card reader to be selected as current
     */
    void selectCardReader(String cardReader);

    /**
     * Executes an activation request for merchant.
     *
     * @param handler callback handler of interface {@link ActivationCallbackHandler}
     */
    void activate(ActivationCallbackHandler handler);

    /**
     * Sends first step activation data for merchant.
     *
     * @param activationType type of activation to be chosen
     * @param destination    destination for sending code
     */
    void sendActivationFirstStepData(ActivationType activationType, String destination);

    /**
     * Sends a code for activating.
     *
     * @param activationCode activation code
     */
    void sendActivationCode(String activationCode);

    /**
     * Confirm second step activation data for merchant.
     *
     * @param password  activated merchant password
     * @param pushToken client device push notifications token
     */
    void confirmActivation(String password, String pushToken);

    /**
     * Saves the currency through the service dispatcher directly; no command is queued or
     * executed.
     */
    void sendCurrency(Currency currency);

}
