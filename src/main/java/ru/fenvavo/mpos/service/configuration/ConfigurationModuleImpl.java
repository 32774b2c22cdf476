/*
 * Answers configuration queries and sends the connection check, license and merchant registration
 * requests. Read-only queries go either to the DynamicDataHolder given to the constructor
 * (operations, activation types, payment instruments, Configuration) or to the DataHolder
 * singleton (last user, merchant, session, language). The connection check and registration
 * request copy the network manager's current client configuration. They swap in a short timeout, a
 * single attempt and this module's content type, then pass that configuration with the call.
 * Results arrive later through callback receivers that wrap the caller's handler.
 */
package ru.fenvavo.mpos.service.configuration;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import ru.fenvavo.mpos.service.commons.utils.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.RegisterRequestDto;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionRequest;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionResponse;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseRequest;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseResponse;
import ru.fenvavo.mpos.service.configuration.network.RegisterRequestDataToDtoConverter;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestRequest;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestResponse;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.network.ContentType;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

public class ConfigurationModuleImpl implements ConfigurationModule {

    /**
     * Fixed public address probed by checkInternetConnection; only the HTTP status of its response
     * matters.
     */
    private static final String TEST_URL = "http://google.com";
    /**
     * Used by both test requests, so a failure is reported at once instead of being retried.
     */
    private static final int TEST_CONNECTION_REQUEST_NUMBER_OF_ATTEMPTS = 1;
    /**
     * Timeout given to HttpClientConfiguration for the connection check and the registration
     * request; the name says it is in seconds.
     */
    private static final int TEST_CONNECTION_REQUEST_TIMEOUT_IN_SECONDS = 10;
    /**
     * Connect timeout for the plain internet probe; setConnectTimeout takes milliseconds, so 5000
     * means five seconds.
     */
    private static final int TEST_CONNECTION_TIMEOUT_MILLISECONDS = 5000;

    /**
     * Source of server-supplied access rules: allowed operations, activation types, payment
     * instruments and the current Configuration.
     */
    private final DynamicDataHolder dataHolder;
    /**
     * Its code is placed in each per-call HTTP client configuration built below.
     */
    private ContentType contentType;

    public ConfigurationModuleImpl(DynamicDataHolder dataHolder, ContentType contentType) {
        this.dataHolder = dataHolder;
        this.contentType = contentType;
    }

    @Override
    public boolean isOperationAllowed(OperationType operationType) {
        return dataHolder.getAccessToOperationsDataHolder().isOperationAllowed(operationType);
    }

    @Override
    public List<OperationType> getAllowedOperationsList() {
        return dataHolder.getAccessToOperationsDataHolder().getAllowedOperationsList();
    }

    @Override
    public List<ActivationType> getAllowedActivationTypes() {
        return dataHolder.getActivationDataHolder().getActivationTypes();
    }

    @Override
    public UserData getLastActivatedUser() {
        // User, merchant, session and language come from the DataHolder singleton, not from the
        // injected holder, so every other user of that singleton sees the same values.
        return DataHolder.getInstance().getCurrentUserHolder().getLastActivatedUser();
    }

    @Override
    public MerchantData getLastActivatedMerchant() {
        return DataHolder.getInstance().getCurrentMerchantHolder().getLastActivatedMerchant();
    }

    @Override
    public String getLastUsedSession() {
        return DataHolder.getInstance().getLastSessionHolder().getLastUsedSession();
    }

    @Override
    public void setLanguage(SetLanguageDto setLanguageDto) {
        // setLanguageDto must be non-null; only its language value is stored.
        DataHolder.getInstance()
                .getLanguageInformationHolder().setLanguage(setLanguageDto.getLanguage());
    }

    @Override
    public void checkConnectionToMposServer(CheckConnectionInternalHandler checkConnectionInternalHandler) {
        // Read first so the test keeps the current server URL, gzip flag and server choice.
        HttpClientConfiguration oldHttpClientConfig = RetrofitNetworkManager
                .getInstance().getHttpClientConfiguration();

        // Only the timeout, attempt count and content type differ from the current configuration,
        // so an unreachable server is reported after one 10-second try.
        HttpClientConfiguration httpClientConfig = HttpClientConfiguration.createConfiguration(
                oldHttpClientConfig.getUrl(),
                oldHttpClientConfig.isGzipEnabled(),
                TEST_CONNECTION_REQUEST_TIMEOUT_IN_SECONDS,
                TEST_CONNECTION_REQUEST_NUMBER_OF_ATTEMPTS,
                contentType.getCode(),
                oldHttpClientConfig.getServerChoose());

        // The configuration goes with this call only; it is not installed on the manager the way
        // setNewServerUrl installs a URL.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new CheckConnectionRequest(),
                CheckConnectionResponse.class,
                new CheckConnectionRequestNetworkCallbackReceiver(checkConnectionInternalHandler),
                httpClientConfig);
    }

    /**
     * Builds the same per-call configuration as checkConnectionToMposServer but aims it at the
     * caller's url. Registration can therefore reach a server that was never set with
     * setNewServerUrl.
     */
    @Override
    public void sendRegisterRequest(SendRegisterRequestInternalHandler sendRegisterRequestInternalHandler,
                                    RegisterRequestData registerRequestData,
                                    String url) {
        HttpClientConfiguration oldHttpClientConfig = RetrofitNetworkManager
                .getInstance().getHttpClientConfiguration();
        HttpClientConfiguration httpClientConfig = HttpClientConfiguration.createConfiguration(
                url,
                oldHttpClientConfig.isGzipEnabled(),
                TEST_CONNECTION_REQUEST_TIMEOUT_IN_SECONDS,
                TEST_CONNECTION_REQUEST_NUMBER_OF_ATTEMPTS,
                contentType.getCode(),
                oldHttpClientConfig.getServerChoose());
        // The converter maps the boolean usingCard and agreement flags to 1 or 0;
        // SendRegisterRequestRequest then copies every DTO field into its serialized fields.
        RegisterRequestDataToDtoConverter registerRequestDataToDtoConverter = new RegisterRequestDataToDtoConverter();
        RegisterRequestDto registerRequestDto = registerRequestDataToDtoConverter.convert(registerRequestData);
        RetrofitNetworkManager.getInstance().executePostRequest(
                new SendRegisterRequestRequest(registerRequestDto),
                SendRegisterRequestResponse.class,
                new SendRegisterRequestRequestNetworkCallbackReceiver(sendRegisterRequestInternalHandler),
                httpClientConfig);
    }

    @Override
    public void setNewServerUrl(String url) {
        // Changes the URL on the shared manager, which affects later requests that pass no
        // configuration of their own, such as getLicense.
        RetrofitNetworkManager.getInstance().replaceRequestManagerConfigurationUrl(url);
    }

    @Override
    public boolean checkInternetConnection() {
        // Stays false unless a response status is read, so any IOException (no network, unknown
        // host, connect timeout) reports no connection.
        boolean connected = false;
        try {
            URL url = new URL(TEST_URL);
            // Blocking call: the calling thread waits for the connection and for the response
            // status.
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(TEST_CONNECTION_TIMEOUT_MILLISECONDS);
            urlConnection.connect();
            // Only status 200 counts; any other status, for example a 301 redirect, also yields
            // false.
            connected = urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            // no connection, report as not connected
        }
        return connected;
    }

    @Override
    public void getLicense(GetLicenseInternalHandler mGetLicenseInternalHandler) {
        // Uses the three-argument call with no per-call configuration, so the request follows the
        // manager's own configuration and current server URL.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new GetLicenseRequest(),
                GetLicenseResponse.class,
                new GetLicenseRequestNetworkCallbackHandler(mGetLicenseInternalHandler));
    }

    @Override
    public boolean isVirtualPinPadDevice() {
        // Delegates to VirtualDeviceUtils and reads no holder state.
        return VirtualDeviceUtils.isDevice();
    }

    @Override
    public boolean isPaymentInstrumentsAllowed(PIDataType paymentInstrumentDataType) {
        // Answers for one instrument type; isPaymentInstrumentAccess refines this with a
        // sub-access type, and hasPaymentInstruments asks the same holder without a type.
        return dataHolder.getPaymentInstrumentsDataHolder().getAccessPaymentInstrument(paymentInstrumentDataType);
    }

    @Override
    public boolean isPaymentInstrumentAccess(PIDataType paymentInstrumentDataType, PIDataTypeAccess piDataTypeAccess) {
        return dataHolder.getPaymentInstrumentsDataHolder().isPaymentInstrumentAccess(paymentInstrumentDataType, piDataTypeAccess);
    }

    @Override
    public boolean hasPaymentInstruments() {
        return dataHolder.getPaymentInstrumentsDataHolder().hasPaymentInstruments();
    }

    @Override
    public Configuration getConfiguration() {
        return dataHolder.getConfigurationDataHolder().getConfiguration();
    }
}
