/*
 * Declares the service's authorization operations: operator login by password, token or card
 * reader, logout, password change, registration, listing merchant users and device activation in
 * three requests. Each method takes a DTO with the request fields and a handler object, and
 * returns nothing, so results reach the caller only through the handler. In
 * AuthorizationModuleImpl every method posts one network request and wraps the handler in a
 * callback receiver that turns the server response into output data.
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
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationResponse;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;

public interface AuthorizationModule {

    /**
     * Reader, password and token login share one handler type, so a caller gets all three results
     * as SendLoginAndPasswordOutputData.
     */
    void sendReaderAuthorizationData(final ReaderAuthorizationDto readerAuthorizationDto, final SessionInternalHandler<SendLoginAndPasswordOutputData> sessionInternalHandler);

    void sendLoginAndPassword(final LoginAndPasswordDto loginAndPasswordDto, final SessionInternalHandler<SendLoginAndPasswordOutputData> sessionInternalHandler);

    void sendLoginAndToken(final LoginAndTokenDto loginAndTokenDto, final SessionInternalHandler<SendLoginAndPasswordOutputData> sessionInternalHandler);

    void logOut(final LogOutDto logOutDto, final LogOutInternalHandler logOutInternalHandler);

    void changePassword(final OldAndNewPasswordsDto oldAndNewPasswordsDto, final ChangePasswordInternalHandler changePasswordInternalHandler);

    void sendCardReaderCodeAndPinInRegistration(final CardReaderInformationDto cardReaderInformationDto, final SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> sendCardReaderDataInternalHandler);

    void sendRegisterData(final RegisterDto registerDto, final SendRegisterDataInternalHandler sendRegisterDataInternalHandler);

    void getMerchantUsers(final GetMerchantUsersDto getMerchantUsersDto, final GetMerchantUsersInternalHandler getMerchantUsersInternalHandler);

    /**
     * The first two activation steps get step-specific handlers. Only confirmActivation, below,
     * reports through a session handler carrying ActivationConfirmOutputData.
     */
    void sendActivationFirstStepData(final ActivationDto activationDto, final ActivationFirstStepInternalHandler activationFirstStepInternalHandler);

    void sendActivationCode(final ActivationDto activationDto, final ActivationSecondStepInternalHandler activationSecondStepInternalHandler);

    void confirmActivation(final ActivationDto activationDto, final SessionInternalHandler<ActivationConfirmOutputData> sessionInternalHandler);
}
