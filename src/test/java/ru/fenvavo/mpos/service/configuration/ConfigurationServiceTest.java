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

import ru.fenvavo.mpos.service.ServiceTestSupport;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;
import ru.fenvavo.mpos.service.handling.result.GetLicenseResult;
import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.ConfigurationServiceImpl;
import ru.fenvavo.mpos.service.network.ContentType;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.processing.stub.ProcessingServer;

/**
 * Jobs: check connection (TestConnection: device id, activation types, languages) and the
 * configuration calls (server URL, language, licence, register request, local queries).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationServiceTest {

    private ServiceTestSupport environment;
    private DynamicDataHolder dynamicDataHolder;
    private ConfigurationServiceImpl configurationService;

    @Before
    public void setUp() throws Exception {
        environment = ServiceTestSupport.start();
        dynamicDataHolder = new DynamicDataHolder();
        configurationService = new ConfigurationServiceImpl(
                new ConfigurationModuleImpl(dynamicDataHolder, ContentType.JSON), dynamicDataHolder,
                new SessionExpiringController(() -> { }));
    }

    @After
    public void tearDown() {
        environment.stop();
    }

    @Test
    public void checkConnectionKeepsDeviceIdAndReportsLanguages() throws Exception {
        ServiceTestSupport.Waiter<CheckConnectionResult> waiter = new ServiceTestSupport.Waiter<>();
        configurationService.checkConnection(waiter::set);
        CheckConnectionResult result = waiter.get();

        assertEquals(ResultType.SUCCESSFUL, result.getResultType());
        assertNotNull(result.getLanguages());
        assertFalse(result.getLanguages().isEmpty());
        assertNotNull(result.getLanguages().get(0).getCode());
        assertNotNull(DeviceIdHolder.getInstance().getDeviceId());
        assertTrue(DeviceIdHolder.getInstance().getDeviceId() > 0);
        assertFalse(configurationService.getAllowedActivationTypes().isEmpty());
        assertEquals(Boolean.TRUE.equals(result.isOnlineRegistration()),
                configurationService.isOperationAllowed(OperationType.ONLINE_REGISTRATION));

        // no server answering: reported as the server being unavailable
        environment.server.stop();
        ServiceTestSupport.Waiter<CheckConnectionResult> down = new ServiceTestSupport.Waiter<>();
        configurationService.checkConnection(down::set);
        CheckConnectionResult downResult = down.get();
        assertEquals(ResultType.WITH_ERROR, downResult.getResultType());
        assertEquals(CheckConnectionErrorReason.SERVER_UNAVAILABLE, downResult.getReason());
    }

    @Test
    public void configurationCalls() throws Exception {
        // language is kept on the device
        configurationService.setLanguage(new SetLanguageDto("en"));
        assertEquals("en", DataHolder.getInstance().getLanguageInformationHolder().getLanguage());

        // the licence server refuses
        ServiceTestSupport.Waiter<GetLicenseResult> licence = new ServiceTestSupport.Waiter<>();
        configurationService.getLicense(licence::set);
        GetLicenseResult licenceResult = licence.get();
        assertEquals(ResultType.WITH_ERROR, licenceResult.getResultType());
        assertNull(licenceResult.getLicense());

        // register request goes to the URL given
        RegisterRequestData data = new RegisterRequestData();
        data.setOrganizationName("Shop");
        data.setEmail("shop@example.org");
        data.setPhone("70000000001");
        data.setUsingCard(true);
        data.setAgreement(true);
        ServiceTestSupport.Waiter<SendRegisterRequestResult> register = new ServiceTestSupport.Waiter<>();
        configurationService.sendRegisterRequest(register::set, data, environment.server.url());
        SendRegisterRequestResult registerResult = register.get();
        assertEquals(ResultType.SUCCESSFUL, registerResult.getResultType());
        assertEquals("accepted", registerResult.getStatus());
        assertNotNull(registerResult.getRequestCode());

        // a new server URL is used by the next request
        ProcessingServer second = new ProcessingServer().start(0);
        try {
            environment.server.stop();
            configurationService.setNewServerUrl(second.url());
            ServiceTestSupport.Waiter<CheckConnectionResult> check = new ServiceTestSupport.Waiter<>();
            configurationService.checkConnection(check::set);
            assertEquals(ResultType.SUCCESSFUL, check.get().getResultType());
        } finally {
            second.stop();
        }
    }
}
