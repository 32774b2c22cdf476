/*
 * Drives authorization, reader authorization, registration, activation, password change, logout
 * and merchant user listing as queued flows. Each start method (authorize, register, activate and
 * the others) locks m4BankMposClientInterface, puts a fixed chain of commands into the queue and
 * runs the first one with a handler that wraps the caller's callback. The send and confirm methods
 * store user input in processDataHolder, check that the stored callback handler has the type the
 * waiting step expects and run the next queued command. A send method must therefore follow the
 * matching start method, or the caller gets onWrongApiCalled.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendOldAndNewPasswordsCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderInformationHandlerImpl;
import ru.fenvavo.mpos.library.handling.SendCardReaderDataHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationConfirmHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationFirstStepHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationSecondStepHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.AuthorizationHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ChangePasswordHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.GetMerchantUsersHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.LogOutHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.RegisterHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.SendLoginAndPasswordHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.SendOldAndNewPasswordsHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.result.Result;

public class AuthorizationManagerImpl extends AbstractManager implements AuthorizationManager {

    /**
     * Static, so one value is shared by every instance and every thread using this class.
     */
    public static int retryCounter;
    public static final int NUM_OF_ATTEMPTS = 3;
    public static final int BLOCK_DURATION = 5;

    public AuthorizationManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface,
                             Invoker invoker,
                             ServiceDispatcher serviceDispatcher,
                             CommandQueue commandQueue,
                             ProcessDataHolder processHolder) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processHolder);
    }

    /**
     * Two-step flow: the authorization command runs now, and the login-and-password command stays
     * queued until a send method such as sendLoginAndPassword runs it. When already authorized, it
     * reports ALREADY_AUTHORIZED and leaves the queue untouched.
     */
    @Override
    public void authorize(AuthorizationCallbackHandler handler) {
        synchronized (m4BankMposClientInterface) {
            if (!(serviceDispatcher.isAuthorized())) {
                commandQueue.addCommands(Commands.authorizationCommand(serviceDispatcher), Commands.sendLoginAndPasswordCommand(serviceDispatcher, processDataHolder));
                executeCommand(commandQueue.getNextCommand(), handler, new AuthorizationHandlerImpl(handler));
            } else {
                handler.onCompleted(new Result<Void>(ResultType.ALREADY_AUTHORIZED));
            }
        }
    }

    /**
     * Same as authorize, except the second queued command is the reader authorization command,
     * which sendReaderAuthorizationDataType is meant to run.
     */
    @Override
    public void authorizeByReader(AuthorizationCallbackHandler handler) {
        synchronized (m4BankMposClientInterface) {
            if (!serviceDispatcher.isAuthorized()) {
                commandQueue.addCommands(Commands.authorizationCommand(serviceDispatcher), Commands.sendReaderAuthorizationCommand(serviceDispatcher, processDataHolder));
                executeCommand(commandQueue.getNextCommand(), handler, new AuthorizationHandlerImpl(handler));
            } else {
                handler.onCompleted(new Result<Void>(ResultType.ALREADY_AUTHORIZED));
            }
        }
    }

    @Override
    public void sendReaderAuthorizationDataType(String login, String password) {
        // Written before the lock and the type check, so the values stay in processDataHolder even
        // when the call is rejected. Unlike sendLoginAndPassword, this method leaves any stored
        // token in place.
        processDataHolder.setLogin(login);
        processDataHolder.setPassword(password);
        synchronized (m4BankMposClientInterface) {
            // The callback handler was stored by the previous executeCommand. Its type shows
            // whether a login step is waiting.
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                SendLoginAndPasswordHandlerImpl handler = new SendLoginAndPasswordHandlerImpl((SendLoginAndPasswordCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface);
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendLoginAndPassword(String login, String password) {
        processDataHolder.setLogin(login);
        processDataHolder.setPassword(password);
        // Clears any token stored by an earlier token-based call, so only the password remains for
        // this login.
        processDataHolder.setToken(null);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                SendLoginAndPasswordHandlerImpl handler = new SendLoginAndPasswordHandlerImpl((SendLoginAndPasswordCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface);
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendLogin(String login) {
        // Only allowed when the dispatcher reports an external application call. The dispatcher's
        // password takes priority, and its token is used only when the password is null.
        if (serviceDispatcher.isCallExternalApplication()) {
            if (serviceDispatcher.getPassword() != null) {
                sendLoginAndPassword(login, serviceDispatcher.getPassword());
            } else {
                sendLoginAndToken(login, serviceDispatcher.getToken());
            }
        } else {
            getCallbackHandler().onWrongApiCalled();
        }
    }

    /**
     * Token counterpart of sendLoginAndPassword. The stored password is not cleared, so a password
     * from an earlier call stays in processDataHolder.
     */
    public void sendLoginAndToken(String login, String token) {
        processDataHolder.setLogin(login);
        processDataHolder.setToken(token);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                SendLoginAndPasswordHandlerImpl handler = new SendLoginAndPasswordHandlerImpl((SendLoginAndPasswordCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface);
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendLoginPasswordAndFullName(String login, String password, String fullName, String pushToken) {
        // Example: the holder ends up with this login, password, full name and push token, and
        // with no token.
        processDataHolder.setLogin(login);
        processDataHolder.setPassword(password);
        processDataHolder.setFullName(fullName);
        processDataHolder.setToken(null);
        processDataHolder.setPushToken(pushToken);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                SendLoginAndPasswordHandlerImpl handler = new SendLoginAndPasswordHandlerImpl((SendLoginAndPasswordCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface);
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Token counterpart of sendLoginPasswordAndFullName. The password and push token fields are
     * not changed here.
     */
    public void sendLoginTokenAndFullName(String login, String token, String fullName) {
        processDataHolder.setLogin(login);
        processDataHolder.setToken(token);
        processDataHolder.setFullName(fullName);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                SendLoginAndPasswordHandlerImpl handler = new SendLoginAndPasswordHandlerImpl((SendLoginAndPasswordCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface);
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendLoginAndFullName(String login, String fullName) {
        if (serviceDispatcher.isCallExternalApplication()) {
            // A login set in the dispatcher replaces the argument. For example, calling with "a"
            // while the dispatcher holds "b" sends "b".
            if (serviceDispatcher.getExternalApiLogin() != null) {
                login = serviceDispatcher.getExternalApiLogin();
            }
            if (serviceDispatcher.getPassword() != null) {
                // The push token is passed as null, so any stored push token is cleared.
                sendLoginPasswordAndFullName(login, serviceDispatcher.getPassword(), fullName, null);
            } else {
                sendLoginTokenAndFullName(login, serviceDispatcher.getToken(), fullName);
            }
        } else {
            getCallbackHandler().onWrongApiCalled();
        }
    }

    /**
     * Only for an authorized session. It queues a single command, and when not authorized it
     * reports notAuthorized instead.
     */
    @Override
    public void logOut(LogOutCallbackHandler handler) {
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                commandQueue.addCommands(Commands.logOutCommand(serviceDispatcher));
                executeCommand(commandQueue.getNextCommand(), handler, new LogOutHandlerImpl(handler));
            } else {
                handler.notAuthorized();
            }
        }
    }

    /**
     * Does no authorization check itself; whether the command can run is left to canBeExecuted.
     * The second queued command waits for sendOldAndNewPasswords.
     */
    @Override
    public void changePassword(ChangePasswordCallbackHandler handler) {
        synchronized (m4BankMposClientInterface) {
            commandQueue.addCommands(Commands.changePasswordCommand(serviceDispatcher), Commands.sendOldAndNewPasswordsCommand(serviceDispatcher, processDataHolder));
            executeCommand(commandQueue.getNextCommand(), handler, new ChangePasswordHandlerImpl(handler));
        }
    }

    @Override
    public void sendOldAndNewPasswords(String oldPassword, String newPassword) {
        // Stored before the check, so the passwords stay in processDataHolder even when the call
        // is rejected.
        processDataHolder.setOldPassword(oldPassword);
        processDataHolder.setNewPassword(newPassword);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendOldAndNewPasswordsCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new SendOldAndNewPasswordsHandlerImpl((SendOldAndNewPasswordsCallbackHandler) getCallbackHandler(), processDataHolder));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * The paging values are stored before the command is built, because the command is given
     * processDataHolder.
     */
    @Override
    public void getMerchantUsers(GetMerchantUsersCallbackHandler handler, int limit, int offset) {
        processDataHolder.setLimitUsers(limit);
        processDataHolder.setOffsetUsers(offset);
        synchronized (m4BankMposClientInterface) {
            commandQueue.addCommands(Commands.getMerchantUsersCommand(serviceDispatcher, processDataHolder));
            executeCommand(commandQueue.getNextCommand(), handler, new GetMerchantUsersHandlerImpl(handler));
        }
    }

    /**
     * Four-step flow: register, card reader code and PIN, card reader selection, then register
     * data. sendCardReaderCodeAndPin and selectCardReader in this class run the second and third
     * steps.
     */
    @Override
    public void register(RegisterCallbackHandler handler) {
        synchronized (m4BankMposClientInterface) {
            if (!serviceDispatcher.isAuthorized()) {
                commandQueue.addCommands(Commands.registerCommand(serviceDispatcher),
                        Commands.sendCardReaderCodeAndPinInRegistrationCommand(serviceDispatcher, processDataHolder),
                        Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                        Commands.sendRegisterDataCommand(serviceDispatcher, processDataHolder));
                executeCommand(commandQueue.getNextCommand(), handler, new RegisterHandlerImpl(handler));
            } else {
                handler.onCompleted(new Result<>(ResultType.ALREADY_AUTHORIZED));
            }
        }
    }

    @Override
    public void sendCardReaderCodeAndPin(String cardReaderCode, String cardReaderPin) {
        // Stored before the check, so the code and PIN stay in processDataHolder even when the
        // call is rejected.
        processDataHolder.setCardReaderCode(cardReaderCode);
        processDataHolder.setCardReaderPin(cardReaderPin);

        synchronized (m4BankMposClientInterface) {
            // Passes serviceDispatcher and m4BankMposClientInterface to the handler as well,
            // unlike the activation steps.
            if (getCallbackHandler() instanceof SendCardReaderDataCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new SendCardReaderDataHandlerImpl(serviceDispatcher, (SendCardReaderDataCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void selectCardReader(String cardReader) {
        // This is the registration-flow variant and accepts only
        // GetCardReaderInformationCallbackHandler. The card reader managers' selectCardReader also
        // accepts the transaction callback type.
        processDataHolder.setSelectedCardReader(cardReader);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof GetCardReaderInformationCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new GetCardReaderInformationHandlerImpl(serviceDispatcher, (GetCardReaderInformationCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Four-step flow: activation, first-step data, activation code and confirmation.
     * sendActivationFirstStepData, sendActivationCode and confirmActivation each run the next step
     * with their own handler.
     */
    @Override
    public void activate(ActivationCallbackHandler handler) {
        synchronized (m4BankMposClientInterface) {
            if (!serviceDispatcher.isAuthorized()) {
                commandQueue.addCommands(Commands.activationCommand(serviceDispatcher),
                        Commands.sendActivationFirstStepDataCommand(serviceDispatcher, processDataHolder),
                        Commands.sendActivationCodeCommand(serviceDispatcher, processDataHolder),
                        Commands.activationConfirmCommand(serviceDispatcher, processDataHolder));
                executeCommand(commandQueue.getNextCommand(), handler, new ActivationHandlerImpl(handler));
            } else {
                handler.onCompleted(new Result<>(ResultType.ALREADY_AUTHORIZED));
            }
        }
    }

    @Override
    public void sendActivationFirstStepData(ActivationType activationType, String destination) {
        processDataHolder.setActivationType(activationType);
        processDataHolder.setDestination(destination);
        synchronized (m4BankMposClientInterface) {
            // All three activation steps check for the same callback type, so the order of the
            // steps is kept only by the queue, not by this check.
            if (getCallbackHandler() instanceof ActivationCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new ActivationFirstStepHandlerImpl((ActivationCallbackHandler) getCallbackHandler()));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendActivationCode(String activationCode) {
        processDataHolder.setActivationCode(activationCode);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof ActivationCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new ActivationSecondStepHandlerImpl((ActivationCallbackHandler) getCallbackHandler()));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void confirmActivation(String password, String pushToken) {
        // Uses the same password field that the login methods write.
        processDataHolder.setPassword(password);
        processDataHolder.setPushToken(pushToken);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof ActivationCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new ActivationConfirmHandlerImpl((ActivationCallbackHandler) getCallbackHandler()));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendCurrency(Currency currency) {
        // Saved directly in the dispatcher, with no queue, no lock and no callback handler check.
        serviceDispatcher.saveCurrency(currency);
    }
}
