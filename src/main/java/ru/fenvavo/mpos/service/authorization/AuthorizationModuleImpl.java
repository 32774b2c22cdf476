/*
 * Implements the authorization operations by turning each DTO into a request object and posting it
 * through the shared RetrofitNetworkManager, with the expected response class and a callback
 * receiver that wraps the caller's handler. Every method returns as soon as the request is handed
 * off, and results arrive later through the receiver. Reader login, password login, password
 * change, registration and activation confirmation first run their passwords through one
 * DefaultOperatorPasswordEncoder. Token login, logout, merchant users, card reader data and the
 * first two activation steps send the DTO as given.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.ReaderAuthorizationDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.authorization.network.ActivationConfirmRequest;
import ru.fenvavo.mpos.service.authorization.network.ActivationConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepRequest;
import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepResponse;
import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepRequest;
import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepResponse;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationByReaderRequest;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationRequest;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.authorization.network.ChangePasswordRequest;
import ru.fenvavo.mpos.service.authorization.network.ChangePasswordRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ChangePasswordResponse;
import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersRequest;
import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersResponse;
import ru.fenvavo.mpos.service.authorization.network.LogOutRequest;
import ru.fenvavo.mpos.service.authorization.network.LogOutRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.LogOutResponse;
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationRequest;
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationResponse;
import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataRequest;
import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataResponse;
import ru.fenvavo.mpos.service.authorization.util.DefaultOperatorPasswordEncoder;
import ru.fenvavo.mpos.service.authorization.util.PasswordEncoder;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

public class AuthorizationModuleImpl implements AuthorizationModule {

    private static final String TAG = AuthorizationModuleImpl.class.getSimpleName();
    /**
     * One encoder instance, created in the constructor and shared by every call. Its output
     * replaces plain passwords before they are put into requests.
     */
    private final PasswordEncoder operatorPasswordEncoder;

    /**
     * The encoder is fixed here; no constructor accepts a different PasswordEncoder.
     */
    public AuthorizationModuleImpl() {
        operatorPasswordEncoder = new DefaultOperatorPasswordEncoder();
    }

    @Override
    public void sendReaderAuthorizationData(final ReaderAuthorizationDto readerAuthorizationDto, final SessionInternalHandler<SendLoginAndPasswordOutputData> sessionInternalHandler) {
        // Unlike password login, the encoded password goes straight into the request and the DTO
        // is left unchanged. The serial number is sent as is.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new AuthorizationByReaderRequest(
                        readerAuthorizationDto.getSerialNumber(),
                        operatorPasswordEncoder.encode(readerAuthorizationDto.getPassword())),
                AuthorizationResponse.class,
                new AuthorizationRequestNetworkCallbackReceiver(sessionInternalHandler));
    }

    /**
     * Авторизация. Вход в систему
     *
     * @param loginAndPasswordDto
     * @param sessionInternalHandler
     */
    @Override
    public void sendLoginAndPassword(final LoginAndPasswordDto loginAndPasswordDto, final SessionInternalHandler<SendLoginAndPasswordOutputData> sessionInternalHandler) {
        // Overwrites the caller's DTO with the encoded password before building the request, so
        // the same DTO object must not be sent again: a second call would encode the already
        // encoded value.
        loginAndPasswordDto.setPassword(operatorPasswordEncoder.encode(loginAndPasswordDto.getPassword()));
        RetrofitNetworkManager.getInstance().executePostRequest(
                new AuthorizationRequest(loginAndPasswordDto),
                AuthorizationResponse.class,
                new AuthorizationRequestNetworkCallbackReceiver(sessionInternalHandler));
    }

    @Override
    public void sendLoginAndToken(final LoginAndTokenDto loginAndTokenDto, final SessionInternalHandler<SendLoginAndPasswordOutputData> sessionInternalHandler) {
        // The token is sent unencoded. Both login forms build an AuthorizationRequest and report
        // through the same callback receiver type.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new AuthorizationRequest(loginAndTokenDto),
                AuthorizationResponse.class,
                new AuthorizationRequestNetworkCallbackReceiver(sessionInternalHandler));
    }

    /**
     * Выход из учетной записи.
     *
     * @param logOutDto
     * @param logOutInternalHandler
     */
    @Override
    public void logOut(final LogOutDto logOutDto, final LogOutInternalHandler logOutInternalHandler) {
        // No password handling here. The response is parsed as LogOutResponse and handed to the
        // logout handler through its receiver.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new LogOutRequest(logOutDto),
                LogOutResponse.class,
                new LogOutRequestNetworkCallbackReceiver(logOutInternalHandler));
    }

    /**
     * Смена пароля
     *
     * @param oldAndNewPasswordsDto
     * @param changePasswordInternalHandler
     */
    @Override
    public void changePassword(final OldAndNewPasswordsDto oldAndNewPasswordsDto, final ChangePasswordInternalHandler changePasswordInternalHandler) {
        // Both passwords are encoded in place on the caller's DTO. As with login, a DTO sent twice
        // would carry doubly encoded values.
        oldAndNewPasswordsDto.setOldPassword(operatorPasswordEncoder.encode(oldAndNewPasswordsDto.getOldPassword()));
        oldAndNewPasswordsDto.setNewPassword(operatorPasswordEncoder.encode(oldAndNewPasswordsDto.getNewPassword()));
        RetrofitNetworkManager.getInstance().executePostRequest(
                new ChangePasswordRequest(oldAndNewPasswordsDto),
                ChangePasswordResponse.class,
                new ChangePasswordRequestNetworkCallbackReceiver(changePasswordInternalHandler));
    }

    /**
     * отправять на сервер данные считывающего устройства: код и пин-код
     *
     * @param cardReaderInformationDto
     * @param sendCardReaderDataInternalHandler
     */
    @Override
    public void sendCardReaderCodeAndPinInRegistration(final CardReaderInformationDto cardReaderInformationDto, final SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> sendCardReaderDataInternalHandler) {
        // The reader code and PIN are sent without passing through the encoder, and the receiver
        // is typed by SendCardReaderDataInRegistrationResponse.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new SendCardReaderDataInRegistrationRequest(cardReaderInformationDto),
                SendCardReaderDataInRegistrationResponse.class,
                new SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver(sendCardReaderDataInternalHandler));
    }

    /**
     * Отправляет данные зарегестрировавшегося пользователя на сервер
     *
     * @param registerDto
     * @param sendRegisterDataInternalHandler
     */
    @Override
    public void sendRegisterData(RegisterDto registerDto, SendRegisterDataInternalHandler sendRegisterDataInternalHandler) {
        // The registration password is encoded in place before the request is built, so the
        // request carries the encoded value and the caller's DTO keeps it afterwards.
        registerDto.setPassword(operatorPasswordEncoder.encode(registerDto.getPassword()));
        RetrofitNetworkManager.getInstance().executePostRequest(
                new SendRegisterDataRequest(registerDto),
                SendRegisterDataResponse.class,
                new SendRegisterDataRequestNetworkCallbackReceiver(sendRegisterDataInternalHandler));
    }

    /**
     * Выводит список пользователей
     *
     * @param getMerchantUsersDto
     * @param getMerchantUsersInternalHandler
     */
    @Override
    public void getMerchantUsers(final GetMerchantUsersDto getMerchantUsersDto, final GetMerchantUsersInternalHandler getMerchantUsersInternalHandler) {
        // The DTO is posted unchanged, and the parsed GetMerchantUsersResponse goes to the handler
        // through its receiver.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new GetMerchantUsersRequest(getMerchantUsersDto),
                GetMerchantUsersResponse.class,
                new GetMerchantUsersRequestNetworkCallbackReceiver(getMerchantUsersInternalHandler));
    }

    /**
     * Первый шаг активации
     */
    @Override
    public void sendActivationFirstStepData(final ActivationDto activationDto, final ActivationFirstStepInternalHandler activationFirstStepInternalHandler) {
        // First activation request. Nothing is encoded, and the reply is read as
        // ActivationFirstStepResponse for the step-one handler.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new ActivationFirstStepRequest(activationDto),
                ActivationFirstStepResponse.class,
                new ActivationFirstStepRequestNetworkCallbackReceiver(activationFirstStepInternalHandler));
    }

    /**
     * Второй шаг активации
     *
     * @param activationDto
     * @param activationSecondStepInternalHandler
     */
    @Override
    public void sendActivationCode(final ActivationDto activationDto, final ActivationSecondStepInternalHandler activationSecondStepInternalHandler) {
        // Uses the same DTO type as the other activation steps, but is posted as
        // ActivationSecondStepRequest and read as ActivationSecondStepResponse.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new ActivationSecondStepRequest(activationDto),
                ActivationSecondStepResponse.class,
                new ActivationSecondStepRequestNetworkCallbackReceiver(activationSecondStepInternalHandler));
    }

    /**
     * Подтверждение активации
     *
     * @param activationDto
     * @param sessionInternalHandler
     */
    @Override
    public void confirmActivation(final ActivationDto activationDto, final SessionInternalHandler<ActivationConfirmOutputData> sessionInternalHandler) {
        // Only the confirmation step encodes the activation password; the first two steps send
        // activationDto unchanged. One DTO can therefore be reused across the steps only if
        // confirmation is sent last, because after this line its password stays encoded.
        activationDto.setPassword(operatorPasswordEncoder.encode(activationDto.getPassword()));
        // The confirmation reply is parsed as AuthorizationResponse, the same type login uses, and
        // is delivered through a session handler rather than a step-specific one.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new ActivationConfirmRequest(activationDto),
                AuthorizationResponse.class,
                new ActivationConfirmRequestNetworkCallbackReceiver(sessionInternalHandler));
    }
}
