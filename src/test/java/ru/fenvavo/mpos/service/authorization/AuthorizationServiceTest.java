/*
 * Runs the authorization jobs against a service started by ServiceTestSupport.start, with
 * Properties settings that prepare the processing side: extra users, reader codes or a session
 * timeout. Each test calls start itself, and start fills the environment, dispatcher and
 * dynamicDataHolder fields that every later step reads, so it must come before any dispatcher
 * call. Each job is sent through the dispatcher with a handler built by ServiceTestSupport.handler
 * around a Waiter, and the test reads the answer back with waiter.get() before asserting on it.
 * State is checked through dispatcher.isAuthorized, the session in the dynamic data holder and the
 * current-user holder, and tearDown stops the environment after every test.
 */
package ru.fenvavo.mpos.service.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.ServiceTestSupport;
import ru.fenvavo.mpos.service.ServiceTestSupport.Waiter;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.ReaderAuthorizationDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationFirstStepResult;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.handling.result.GetMerchantUsersResult;
import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;

/**
 * Jobs of authorization against the processing-server stand-in: login (OpenSession2) and logout,
 * activation in three steps, change of password, merchant users, registration and login by reader,
 * and the session that runs out and is reported; through the service as the application starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationServiceTest {

    /**
     * Assigned only by start; stays null when a test fails before start completes, which tearDown
     * checks.
     */
    private ServiceTestSupport environment;
    private ServiceDispatcher dispatcher;
    private DynamicDataHolder dynamicDataHolder;

    /**
     * Builds a fresh service for one test from its own settings. The dispatcher and its data
     * holder are taken from that instance, so assertions never see another test's session.
     */
    private void start(Properties settings) throws Exception {
        environment = ServiceTestSupport.start(settings);
        dispatcher = environment.dispatcher;
        dynamicDataHolder = dispatcher.getDynamicDataHolder();
    }

    @After
    public void tearDown() {
        // If ServiceTestSupport.start threw, environment was never assigned, and calling stop on
        // it would hide the first failure behind a NullPointerException.
        if (environment != null) {
            environment.stop();
        }
    }

    /**
     * Sends a login with the two trailing LoginAndPasswordDto fields left null and returns
     * whatever result reached the SendLoginAndPasswordHandler, successful or not, so callers
     * assert on the result type themselves.
     */
    private BaseResult login(String login, String password) throws InterruptedException {
        Waiter<BaseResult> waiter = new Waiter<>();
        dispatcher.sendLoginAndPassword(new LoginAndPasswordDto(login, password, null, null),
                ServiceTestSupport.handler(SendLoginAndPasswordHandler.class, waiter));
        return waiter.get();
    }

    @Test
    public void loginAndLogout() throws Exception {
        start(new Properties());
        // A successful login must authorize the dispatcher, store a session and record the last
        // activated user.
        BaseResult login = login("demo", "demo");
        assertEquals(ResultType.SUCCESSFUL, login.getResultType());
        assertTrue(dispatcher.isAuthorized());
        assertNotNull(dynamicDataHolder.getSessionDataHolder().getSession());
        assertNotNull(DataHolder.getInstance().getCurrentUserHolder().getLastActivatedUser());
        // the readers the login answer lists are kept
        assertFalse(dispatcher.getInformationAboutCardReaders().isEmpty());

        // After logout the dispatcher is no longer authorized and the stored session is gone.
        Waiter<BaseResult> logout = new Waiter<>();
        dispatcher.logOut(ServiceTestSupport.handler(LogOutHandler.class, logout));
        assertEquals(ResultType.SUCCESSFUL, logout.get().getResultType());
        assertFalse(dispatcher.isAuthorized());
        assertNull(dynamicDataHolder.getSessionDataHolder().getSession());

        // A wrong password for an existing login comes back as WITH_ERROR, and the test also
        // expects result code "40".
        BaseResult wrong = login("demo", "not-the-password");
        assertEquals(ResultType.WITH_ERROR, wrong.getResultType());
        assertEquals("40", wrong.getResultCode());
    }

    @Test
    public void activationInThreeStepsThenLogin() throws Exception {
        Properties settings = new Properties();
        // Adds a user with login kassa whose e-mail address is the one the activation steps below
        // send. The later login with that login name proves the activation reached this user.
        settings.setProperty("processing.users", "kassa:initial1:Kassa One:kassa@example.org:70000000002");
        start(settings);

        Waiter<ActivationFirstStepResult> first = new Waiter<>();
        // The first step sends the e-mail address; a successful answer must carry the lifetime of
        // the code it issued.
        dispatcher.sendActivationFirstStepData(new ActivationDto(ActivationType.EMAIL, "kassa@example.org"),
                ServiceTestSupport.handler(ActivationFirstStepHandler.class, first));
        ActivationFirstStepResult firstResult = first.get();
        assertEquals(ResultType.SUCCESSFUL, firstResult.getResultType());
        assertNotNull(firstResult.getCodeLifetime());
        // The issued code is read from the mail that reached environment.outbox for that address.
        String code = ServiceTestSupport.activationCode(environment.outbox, "kassa@example.org");

        Waiter<BaseResult> wrongCode = new Waiter<>();
        // Prefixing "x" gives a code that cannot be the issued one, so this step must fail. The
        // following step with the real code still succeeds, so one wrong try does not spend the
        // code.
        dispatcher.sendActivationCode(new ActivationDto(ActivationType.EMAIL, "kassa@example.org", "x" + code),
                ServiceTestSupport.handler(ActivationSecondStepHandler.class, wrongCode));
        assertEquals(ResultType.WITH_ERROR, wrongCode.get().getResultType());

        Waiter<BaseResult> second = new Waiter<>();
        dispatcher.sendActivationCode(new ActivationDto(ActivationType.EMAIL, "kassa@example.org", code),
                ServiceTestSupport.handler(ActivationSecondStepHandler.class, second));
        assertEquals(ResultType.SUCCESSFUL, second.get().getResultType());

        Waiter<BaseResult> confirm = new Waiter<>();
        // Confirmation carries the code and the new password "secret42" and leaves a session in
        // the data holder.
        dispatcher.confirmActivation(
                new ActivationDto(ActivationType.EMAIL, "kassa@example.org", code, "secret42", null),
                ServiceTestSupport.handler(ActivationConfirmHandler.class, confirm));
        assertEquals(ResultType.SUCCESSFUL, confirm.get().getResultType());
        assertNotNull(dynamicDataHolder.getSessionDataHolder().getSession());

        // The password set during confirmation is the one login now accepts.
        assertEquals(ResultType.SUCCESSFUL, login("kassa", "secret42").getResultType());
    }

    @Test
    public void changePasswordAndMerchantUsers() throws Exception {
        start(new Properties());
        assertEquals(ResultType.SUCCESSFUL, login("demo", "demo").getResultType());

        Waiter<BaseResult> change = new Waiter<>();
        // Old password "demo" is replaced by "demo-new" while the session from the login above is
        // active.
        dispatcher.sendOldAndNewPasswords(new OldAndNewPasswordsDto("demo", "demo-new"),
                ServiceTestSupport.handler(SendOldAndNewPasswordsHandler.class, change));
        assertEquals(ResultType.SUCCESSFUL, change.get().getResultType());
        // After the change the old password is refused and the new one accepted.
        assertEquals(ResultType.WITH_ERROR, login("demo", "demo").getResultType());
        assertEquals(ResultType.SUCCESSFUL, login("demo", "demo-new").getResultType());

        Waiter<GetMerchantUsersResult> users = new Waiter<>();
        // First page of merchant users: at most 10, starting at offset 0; the demo merchant must
        // list at least one.
        dispatcher.getMerchantUsers(new GetMerchantUsersDto.Builder().limit(10).offset(0).build(),
                ServiceTestSupport.handler(GetMerchantUsersHandler.class, users));
        GetMerchantUsersResult usersResult = users.get();
        assertEquals(ResultType.SUCCESSFUL, usersResult.getResultType());
        assertFalse(usersResult.getUsers().isEmpty());
    }

    @Test
    public void registrationThenLoginByReader() throws Exception {
        Properties settings = new Properties();
        // Declares reader R-7 with PIN 1111 for registration; the steps below use exactly these
        // values.
        settings.setProperty("processing.readerCodes", "R-7:1111:19");
        start(settings);
        // PIN 0000 does not match the declared 1111, so this attempt is expected to fail.
        Waiter<SendCardReaderDataResult> wrongPin = new Waiter<>();
        dispatcher.sendCardReaderCodeAndPinInRegistration(new CardReaderInformationDto().code("R-7").pin("0000"),
                ServiceTestSupport.handler(SendCardReaderDataHandler.class, wrongPin));
        assertEquals(ResultType.WITH_ERROR, wrongPin.get().getResultType());
        Waiter<SendCardReaderDataResult> reader = new Waiter<>();
        dispatcher.sendCardReaderCodeAndPinInRegistration(new CardReaderInformationDto().code("R-7").pin("1111"),
                ServiceTestSupport.handler(SendCardReaderDataHandler.class, reader));
        SendCardReaderDataResult readerResult = reader.get();
        assertEquals(ResultType.SUCCESSFUL, readerResult.getResultType());
        // The successful answer reports the reader type, expected to be AISINO_A90 for R-7.
        assertEquals(CardReaderType.AISINO_A90, readerResult.getCardReaderType());

        Waiter<SendLoginAndPasswordResult> register = new Waiter<>();
        // registered is the real handler that fills the register waiter; the proxy below wraps it.
        SendLoginAndPasswordHandler registered = ServiceTestSupport.handler(SendLoginAndPasswordHandler.class, register);
        // the handler already finds the readers that the registration answer lists
        List<Reader> readersOnResult = new ArrayList<>();
        // The proxy copies the readers held in dynamicDataHolder at the moment handle is called
        // and then forwards every method to registered. A non-empty copy proves the readers were
        // stored before the handler ran, not after.
        dispatcher.sendRegisterData(
                new RegisterDto("newcomer", "pass1234", "R-7", "1111", "A90-0001", "KSN1", "1.0"),
                (SendLoginAndPasswordHandler) Proxy.newProxyInstance(SendLoginAndPasswordHandler.class.getClassLoader(),
                        new Class[]{SendLoginAndPasswordHandler.class}, (proxy, method, args) -> {
                            if (method.getName().equals("handle")) {
                                readersOnResult.addAll(dynamicDataHolder.getCardReadersDataHolder().getReadersData());
                            }
                            // Every interface call, including handle, is forwarded with its
                            // arguments, so the register waiter still receives the result.
                            return method.invoke(registered, args);
                        }));
        assertEquals(ResultType.SUCCESSFUL, register.get().getResultType());
        assertFalse(readersOnResult.isEmpty());

        // without the password the server asks for it: reported as its own result type
        Waiter<BaseResult> noPassword = new Waiter<>();
        // Reader login by serial A90-0001, the serial registered above, with no password.
        dispatcher.sendReaderAuthorizationData(new ReaderAuthorizationDto("A90-0001", null),
                ServiceTestSupport.handler(SendLoginAndPasswordHandler.class, noPassword));
        assertEquals(ResultType.NEED_READER_PASSWORD, noPassword.get().getResultType());

        Waiter<BaseResult> wrong = new Waiter<>();
        // pass0000 differs from the registered pass1234, so this reader login fails.
        dispatcher.sendReaderAuthorizationData(new ReaderAuthorizationDto("A90-0001", "pass0000"),
                ServiceTestSupport.handler(SendLoginAndPasswordHandler.class, wrong));
        assertEquals(ResultType.WITH_ERROR, wrong.get().getResultType());

        Waiter<BaseResult> byReader = new Waiter<>();
        // With the registered password the reader login authorizes the dispatcher and stores a
        // session.
        dispatcher.sendReaderAuthorizationData(new ReaderAuthorizationDto("A90-0001", "pass1234"),
                ServiceTestSupport.handler(SendLoginAndPasswordHandler.class, byReader));
        assertEquals(ResultType.SUCCESSFUL, byReader.get().getResultType());
        assertTrue(dispatcher.isAuthorized());
        assertNotNull(dynamicDataHolder.getSessionDataHolder().getSession());
    }

    @Test
    public void sessionRunsOutAndIsReported() throws Exception {
        Properties settings = new Properties();
        // the client keeps a 90 s margin: a 92 s session is reported expired about a second later
        settings.setProperty("processing.sessionTimeout", "92");
        start(settings);
        assertEquals(ResultType.SUCCESSFUL, login("demo", "demo").getResultType());
        // Fails with the message if expiry is not reported within 10 seconds, which leaves room
        // over the expected one second.
        assertTrue("session expiry not reported", environment.sessionExpired.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void anAnswerAfterShutdownStillReachesItsHandler() throws Exception {
        start(new Properties());
        // the login's session timeout starts the session timer, and shutdown stops it
        assertEquals(ResultType.SUCCESSFUL, login("demo", "demo").getResultType());
        // shutdown runs after a successful login, so the session timer that login started is
        // running when it is stopped.
        dispatcher.shutdown();
        // a session answer that comes later leaves the timer stopped and is handed on
        assertEquals(ResultType.SUCCESSFUL, login("demo", "demo").getResultType());
    }
}
