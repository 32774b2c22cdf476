/*
 * Sends each authorization request (reader, password and token logins, logout, password change,
 * registration, merchant user lookup and the three activation steps) to an AuthorizationModule,
 * paired with an internal handler built around the caller's handler. The login calls and
 * activation confirmation also pass the shared WorkFlowService, the caller's DynamicDataHolder and
 * this service itself to that internal handler. Those calls wrap the handler in
 * SessionProlongationInternalHandlerProxy together with the SessionExpiringController. The
 * authorized flag lives here, and internal handlers that receive this service can reach it through
 * the synchronized accessors.
 */
package ru.fenvavo.mpos.service.internal.impl;

import ru.fenvavo.mpos.service.authorization.AuthorizationModule;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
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
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.handling.ActivationConfirmInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ActivationFirstStepInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ActivationSecondStepInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ChangePasswordInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetMerchantUsersInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.LogOutInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendCardReaderDataInRegistrationInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendLoginAndPasswordInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendRegisterDataInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;
import ru.fenvavo.mpos.service.internal.impl.handling.strategy.ReaderSessionDataFillingHelperImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.strategy.SessionDataFillingHelperImpl;

public class AuthorizationServiceImpl implements AuthorizationService {

    private final AuthorizationModule authorizationModule;

    private final WorkFlowService workFlowService;

    private final SessionExpiringController sessionExpiringController;

    /**
     * Authorization state of the current user. In this class it is read and written only through
     * the synchronized isAuthorized and setAuthorized, so every thread going through them sees the
     * latest value.
     */
    private boolean authorized;

    public AuthorizationServiceImpl(AuthorizationModule authorizationModule,
                                    WorkFlowService workFlowService,
                                    SessionExpiringController sessionExpiringController) {
        this.authorizationModule = authorizationModule;
        this.workFlowService = workFlowService;
        this.sessionExpiringController = sessionExpiringController;
    }

    @Override
    public void sendReaderAuthorizationData(ReaderAuthorizationDto readerAuthorizationDto,
                                            SendLoginAndPasswordHandler handler,
                                            DynamicDataHolder dynamicDataHolder) {
        // Reader authorization puts the reader serial number in both identity slots, where the
        // password and token logins pass login and full name. It also uses
        // ReaderSessionDataFillingHelperImpl instead of SessionDataFillingHelperImpl. The rest of
        // the handler chain matches the other login paths.
        authorizationModule.sendReaderAuthorizationData(readerAuthorizationDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new SendLoginAndPasswordInternalHandlerImpl(new ReaderSessionDataFillingHelperImpl(),
                                this,
                                workFlowService,
                                handler,
                                dynamicDataHolder,
                                readerAuthorizationDto.getSerialNumber(),
                                readerAuthorizationDto.getSerialNumber()),
                        sessionExpiringController));
    }

    @Override
    public void sendLoginAndPassword(LoginAndPasswordDto loginAndPasswordDto,
                                     SendLoginAndPasswordHandler handler,
                                     DynamicDataHolder dynamicDataHolder) {
        // The internal handler gets SessionDataFillingHelperImpl plus the login and full name read
        // from the dto. The proxy then wraps that handler with the SessionExpiringController
        // before the module sees it.
        authorizationModule.sendLoginAndPassword(loginAndPasswordDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new SendLoginAndPasswordInternalHandlerImpl(new SessionDataFillingHelperImpl(),
                                this,
                                workFlowService,
                                handler,
                                dynamicDataHolder,
                                loginAndPasswordDto.getLogin(),
                                loginAndPasswordDto.getFullName()),
                        sessionExpiringController));
    }

    @Override
    public void sendLoginAndToken(LoginAndTokenDto loginAndTokenDto,
                                  SendLoginAndPasswordHandler handler,
                                  DynamicDataHolder dynamicDataHolder) {
        // Token login builds the same handler chain as sendLoginAndPassword, with login and full
        // name read from the token dto. Both paths therefore report to a
        // SendLoginAndPasswordHandler.
        authorizationModule.sendLoginAndToken(loginAndTokenDto,
                SessionProlongationInternalHandlerProxy.wrap(new SendLoginAndPasswordInternalHandlerImpl(new SessionDataFillingHelperImpl(),
                                this,
                                workFlowService,
                                handler,
                                dynamicDataHolder,
                                loginAndTokenDto.getLogin(),
                                loginAndTokenDto.getFullName()),
                        sessionExpiringController));
    }

    @Override
    public void logOut(LogOutHandler handler, DynamicDataHolder dynamicDataHolder) {
        // The logout request carries only the session currently held in the DynamicDataHolder's
        // session data. Unlike the login paths, its handler is not wrapped in the
        // session-prolongation proxy.
        LogOutDto dto = new LogOutDto(dynamicDataHolder.getSessionDataHolder().getSession());
        authorizationModule.logOut(dto,
                new LogOutInternalHandlerImpl(this,
                        handler,
                        dynamicDataHolder));
    }

    @Override
    public void sendOldAndNewPasswords(OldAndNewPasswordsDto oldAndNewPasswordsDto,
                                       SendOldAndNewPasswordsHandler handler,
                                       DynamicDataHolder dynamicDataHolder) {
        // The caller's dto is changed in place: login and session are overwritten from the current
        // session data before sending, so any values the caller put there are replaced.
        oldAndNewPasswordsDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        oldAndNewPasswordsDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        authorizationModule.changePassword(oldAndNewPasswordsDto, new ChangePasswordInternalHandlerImpl(handler));
    }

    @Override
    public void sendCardReaderCodeAndPinInRegistration(CardReaderInformationDto cardReaderInformation,
                                                       SendCardReaderDataHandler handler) {
        // Reader data during registration goes out without a DynamicDataHolder and without the
        // prolongation proxy. Only the caller's handler is adapted.
        authorizationModule.sendCardReaderCodeAndPinInRegistration(cardReaderInformation,
                new SendCardReaderDataInRegistrationInternalHandlerImpl(handler));
    }

    @Override
    public void sendRegisterData(RegisterDto registerDto,
                                 SendLoginAndPasswordHandler handler,
                                 DynamicDataHolder dynamicDataHolder) {
        // Registration reuses the login handler type and hands this service, the workflow service,
        // the holder and the registration login to its internal handler. It uses no
        // session-filling helper and no prolongation proxy.
        authorizationModule.sendRegisterData(registerDto,
                new SendRegisterDataInternalHandlerImpl(this,
                        workFlowService,
                        handler,
                        dynamicDataHolder,
                        registerDto.getLogin()));
    }

    @Override
    public void getMerchantUsers(GetMerchantUsersDto getMerchantUsersDto, GetMerchantUsersHandler handler) {
        authorizationModule.getMerchantUsers(getMerchantUsersDto, new GetMerchantUsersInternalHandlerImpl(handler));
    }

    @Override
    public void sendActivationFirstStepData(ActivationDto activationDto,
                                            ActivationFirstStepHandler handler) {
        // The first two activation steps only adapt the caller's handler. No session data or
        // prolongation is involved, unlike confirmActivation.
        authorizationModule.sendActivationFirstStepData(activationDto, new ActivationFirstStepInternalHandlerImpl(handler));
    }

    @Override
    public void sendActivationCode(ActivationDto activationDto,
                                   ActivationSecondStepHandler handler) {
        authorizationModule.sendActivationCode(activationDto, new ActivationSecondStepInternalHandlerImpl(handler));
    }

    @Override
    public void confirmActivation(ActivationDto activationDto,
                                  ActivationConfirmHandler handler,
                                  DynamicDataHolder dynamicDataHolder) {
        // Confirmation gives its internal handler this service, the holder and the activation
        // destination. Like the login paths, it wraps that handler in the session-prolongation
        // proxy.
        authorizationModule.confirmActivation(activationDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new ActivationConfirmInternalHandlerImpl(this,
                                handler,
                                dynamicDataHolder,
                                activationDto.getDestination()),
                        sessionExpiringController));
    }

    @Override
    public synchronized boolean isAuthorized() {
        return this.authorized;
    }

    @Override
    public synchronized void setAuthorized(boolean value) {
        this.authorized = value;
    }
}
