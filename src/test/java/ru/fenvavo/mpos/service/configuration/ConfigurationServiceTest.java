/*
 * A fresh environment with default server settings is started before each test and stopped after
 * it. checkConnection and getLicense report through a callback, here a Waiter's set method;
 * setLanguage and setNewServerUrl return their result directly. The tests check what a successful
 * check leaves behind in the DeviceIdHolder singleton and in the allowed activation types. They
 * also check how failures are typed when the server is gone or the licence is refused, and that a
 * login fills the local queries for user, merchant, session and allowed operations.
 */
package ru.fenvavo.mpos.service.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.ServiceTestSupport;
import ru.fenvavo.mpos.service.ServiceTestSupport.Waiter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;
import ru.fenvavo.mpos.service.handling.result.GetLicenseResult;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.processing.stub.ProcessingServer;

/**
 * Jobs: check connection (TestConnection: device id, activation types, languages) and the
 * configuration calls (server URL, language, licence, local queries), through
 * the service as the application starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationServiceTest {

    private ServiceTestSupport environment;
    private ServiceDispatcher dispatcher;

    @Before
    public void setUp() throws Exception {
        environment = ServiceTestSupport.start();
        dispatcher = environment.dispatcher;
    }

    @After
    public void tearDown() {
        environment.stop();
    }

    @Test
    public void checkConnectionKeepsDeviceIdAndReportsLanguages() throws Exception {
        Waiter<CheckConnectionResult> waiter = new Waiter<>();
        // checkConnection takes a single-method callback, so waiter::set serves in place of a
        // proxy handler.
        dispatcher.checkConnection(waiter::set);
        CheckConnectionResult result = waiter.get();

        assertEquals(ResultType.SUCCESSFUL, result.getResultType());
        assertFalse(result.getLanguages().isEmpty());
        assertNotNull(result.getLanguages().get(0));
        // The device id from the server is kept in the DeviceIdHolder singleton and must be
        // positive.
        assertTrue(DeviceIdHolder.getInstance().getDeviceId() > 0);
        assertFalse(dispatcher.getAllowedActivationTypes().isEmpty());

        // no server answering: reported as the server being unavailable
        environment.server.stop();
        Waiter<CheckConnectionResult> down = new Waiter<>();
        dispatcher.checkConnection(down::set);
        CheckConnectionResult downResult = down.get();
        // With the server stopped, the failure carries SERVER_UNAVAILABLE as its reason rather
        // than only an error type.
        assertEquals(ResultType.WITH_ERROR, downResult.getResultType());
        assertEquals(CheckConnectionErrorReason.SERVER_UNAVAILABLE, downResult.getReason());
    }

    @Test
    public void configurationCalls() throws Exception {
        // language
        assertEquals(ResultType.SUCCESSFUL, dispatcher.setLanguage(new SetLanguageDto("en")).getResultType());

        // the licence server refuses
        Waiter<GetLicenseResult> licence = new Waiter<>();
        dispatcher.getLicense(licence::set);
        GetLicenseResult licenceResult = licence.get();
        assertEquals(ResultType.WITH_ERROR, licenceResult.getResultType());
        // A refused licence comes back with no licence object.
        assertNull(licenceResult.getLicense());

        // local queries: nothing activated or allowed before a login, then what the login gave
        assertNull(dispatcher.getLastActivatedUser());
        // PAYMENT is not allowed before any login.
        assertFalse(dispatcher.isOperationAllowed(OperationType.PAYMENT));
        Waiter<BaseResult> login = new Waiter<>();
        // The third field of the DTO becomes the title the last activated user reports afterwards.
        dispatcher.sendLoginAndPassword(new LoginAndPasswordDto("demo", "demo", "Demo cashier", null),
                ServiceTestSupport.handler(SendLoginAndPasswordHandler.class, login));
        assertEquals(ResultType.SUCCESSFUL, login.get().getResultType());
        assertEquals("Demo cashier", dispatcher.getLastActivatedUser().getTitle());
        assertEquals("demo", dispatcher.getLastActivatedUser().getLogin());
        // The merchant title comes from the default server's login answer.
        assertEquals("Stand-in merchant", dispatcher.getLastActivatedMerchant().getTitleMerchant());
        assertNotNull(dispatcher.getLastUsedSession());
        assertTrue(dispatcher.isOperationAllowed(OperationType.PAYMENT));
        assertTrue(dispatcher.getAllowedOperationsList().contains(OperationType.PAYMENT));

        // a new server URL is used by the next request
        ProcessingServer second = new ProcessingServer().start(0);
        try {
            // The first server is stopped before switching, so a successful check can only have
            // reached the second one.
            environment.server.stop();
            assertEquals(ResultType.SUCCESSFUL, dispatcher.setNewServerUrl(second.url()).getResultType());
            Waiter<CheckConnectionResult> check = new Waiter<>();
            dispatcher.checkConnection(check::set);
            assertEquals(ResultType.SUCCESSFUL, check.get().getResultType());
        } finally {
            // The second server is stopped even when an assertion above fails.
            second.stop();
        }
    }
}
