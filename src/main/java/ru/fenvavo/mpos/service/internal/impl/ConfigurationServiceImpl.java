/*
 * Exposes device and server configuration as a delegate over a ConfigurationModule: allowed
 * operations, activation types and payment instruments, the last activated user, merchant and
 * session, language and server address changes, and the license. Most methods return the module's
 * answer directly. The connection check, register request and license calls instead hand the
 * module an internal handler built from the caller's handler. The connection check and register
 * request handlers also receive the module itself and the DynamicDataHolder given at construction.
 */
package ru.fenvavo.mpos.service.internal.impl;

import java.util.List;

import ru.fenvavo.mpos.service.configuration.ConfigurationModule;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.internal.ConfigurationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.handling.CheckConnectionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetLicenseInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendRegisterRequestInternalHandlerImpl;

public class ConfigurationServiceImpl implements ConfigurationService {

    private final ConfigurationModule configurationModule;

    private final DynamicDataHolder dynamicDataHolder;

    private final SessionExpiringController sessionExpiringController;

    public ConfigurationServiceImpl(ConfigurationModule configurationModule,
                                    DynamicDataHolder dynamicDataHolder,
                                    SessionExpiringController sessionExpiringController) {
        this.configurationModule = configurationModule;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
    }

    @Override
    public boolean isOperationAllowed(OperationType operationType) {
        return configurationModule.isOperationAllowed(operationType);
    }

    @Override
    public List<OperationType> getAllowedOperationsList() {
        return configurationModule.getAllowedOperationsList();
    }

    @Override
    public List<ActivationType> getAllowedActivationTypes() {
        return configurationModule.getAllowedActivationTypes();
    }

    @Override
    public UserData getLastActivatedUser() {
        return configurationModule.getLastActivatedUser();
    }

    @Override
    public MerchantData getLastActivatedMerchant() {
        return configurationModule.getLastActivatedMerchant();
    }

    @Override
    public String getLastUsedSession() {
        // The session comes from the module's record of the last used one, not from the
        // DynamicDataHolder's current session data.
        return configurationModule.getLastUsedSession();
    }

    @Override
    public void setLanguage(SetLanguageDto dto) {
        configurationModule.setLanguage(dto);
    }

    @Override
    public void setNewServerUrl(String serverUrl) {
        // The address is passed on without any check in this class.
        configurationModule.setNewServerUrl(serverUrl);
    }

    @Override
    public void checkConnection(CheckConnectionHandler handler) {
        // Besides the caller's handler, the internal handler gets the module and the shared
        // holder. getLicense, by contrast, wraps only the caller's handler.
        configurationModule.checkConnectionToMposServer(new CheckConnectionInternalHandlerImpl(handler,
                configurationModule, dynamicDataHolder));
    }

    @Override
    public void sendRegisterRequest(SendRegisterRequestHandler handler,
                                    RegisterRequestData data,
                                    String serverUrl) {
        // The module takes the handler first, then the data and serverUrl, the reverse of this
        // method's parameter order. The handler again gets the module and the shared holder.
        configurationModule.sendRegisterRequest(new SendRegisterRequestInternalHandlerImpl(handler,
                configurationModule, dynamicDataHolder), data, serverUrl);
    }

    @Override
    public void getLicense(GetLicenseHandler handler) {
        configurationModule.getLicense(new GetLicenseInternalHandlerImpl(handler));
    }

    @Override
    public boolean isVirtualPinPadDevice() {
        return configurationModule.isVirtualPinPadDevice();
    }

    @Override
    public boolean isPaymentInstrumentsAllowed(PIDataType piDataType) {
        return configurationModule.isPaymentInstrumentsAllowed(piDataType);
    }

    @Override
    public boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess access) {
        // Unlike isPaymentInstrumentsAllowed, this check also passes a PIDataTypeAccess for the
        // given type, and both answers come from the module.
        return configurationModule.isPaymentInstrumentAccess(piDataType, access);
    }

    @Override
    public boolean hasPaymentInstruments() {
        return configurationModule.hasPaymentInstruments();
    }

    @Override
    public Configuration getConfiguration() {
        return configurationModule.getConfiguration();
    }
}
