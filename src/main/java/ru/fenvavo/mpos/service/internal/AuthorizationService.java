/*
 * Contract for user authorization. It covers login by password, by token or by reader data,
 * registration, password change, the activation steps, merchant user lookup and logout. Each
 * network-style call takes a handler typed for its step, and several also take the
 * DynamicDataHolder. The authorized flag is a plain setter and getter pair.
 */
package ru.fenvavo.mpos.service.internal;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.ReaderAuthorizationDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;

public interface AuthorizationService {

    /**
     * Sets the value that isAuthorized returns.
     */
    void setAuthorized(boolean isAuthorized);

    boolean isAuthorized();

    /**
     * The password login, the reader login, the token login and registration all take a
     * SendLoginAndPasswordHandler, so one handler type serves all four.
     */
    void sendLoginAndPassword(LoginAndPasswordDto loginAndPasswordDto, SendLoginAndPasswordHandler sendLoginAndPasswordHandler, DynamicDataHolder dynamicDataHolder);

    void getMerchantUsers(GetMerchantUsersDto getMerchantUsersDto, GetMerchantUsersHandler getMerchantUsersHandler);

    /**
     * Authorizes with reader data instead of a login and password, and reports through the same
     * handler type as the password login.
     */
    void sendReaderAuthorizationData(ReaderAuthorizationDto readerAuthorizationDto, SendLoginAndPasswordHandler sendLoginAndPasswordHandler, DynamicDataHolder dynamicDataHolder);

    /**
     * The password change takes the old and new passwords together in one DTO.
     */
    void sendOldAndNewPasswords(OldAndNewPasswordsDto oldAndNewPasswordsDto, SendOldAndNewPasswordsHandler sendOldAndNewPasswordsHandler, DynamicDataHolder dynamicDataHolder);

    /**
     * Takes the second-step activation handler, while sendActivationFirstStepData takes the
     * first-step one and confirmActivation its own; all three take an ActivationDto.
     */
    void sendActivationCode(ActivationDto activationDto, ActivationSecondStepHandler activationSecondStepHandler);

    void sendActivationFirstStepData(ActivationDto activationDto, ActivationFirstStepHandler activationFirstStepHandler);

    void sendLoginAndToken(LoginAndTokenDto loginAndTokenDto, SendLoginAndPasswordHandler sendLoginAndPasswordHandler, DynamicDataHolder dynamicDataHolder);

    /**
     * Takes no DTO, only a handler and the data holder.
     */
    void logOut(LogOutHandler logOutHandler, DynamicDataHolder dynamicDataHolder);

    void sendRegisterData(RegisterDto registerDto, SendLoginAndPasswordHandler sendLoginAndPasswordHandler, DynamicDataHolder dynamicDataHolder);

    /**
     * Uses SendCardReaderDataHandler, the same handler type as
     * CardReaderConfigurationService.sendPrimaryDataInAddAdditionalCardReader, with the same
     * CardReaderInformationDto input.
     */
    void sendCardReaderCodeAndPinInRegistration(CardReaderInformationDto cardReaderInformationDto, SendCardReaderDataHandler handler);

    void confirmActivation(ActivationDto activationDto, ActivationConfirmHandler handler, DynamicDataHolder dynamicDataHolder);
}
