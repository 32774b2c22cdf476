/*
 * Contract for application configuration. It covers the server URL, a connection check, the
 * registration request, the license, and queries over the current Configuration: activation types,
 * payment instruments, allowed operations, the last session, language, and the last activated
 * merchant and user. Calls that reach out take a handler, while queries return values directly.
 */
package ru.fenvavo.mpos.service.internal;

import java.util.List;

import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;

public interface ConfigurationService {

    void setNewServerUrl(String url);

    Configuration getConfiguration();

    boolean isVirtualPinPadDevice();

    void checkConnection(CheckConnectionHandler checkConnectionHandler);

    /**
     * Besides the request data, it needs a device identifier string.
     */
    void sendRegisterRequest(SendRegisterRequestHandler sendRegisterRequestHandler, RegisterRequestData data, String deviceIdentifier);

    void getLicense(GetLicenseHandler getLicenseHandler);

    List<ActivationType> getAllowedActivationTypes();

    /**
     * Access is checked for a pair of payment instrument type and access kind, while
     * isPaymentInstrumentsAllowed checks the type alone.
     */
    boolean isPaymentInstrumentAccess(PIDataType type, PIDataTypeAccess access);

    boolean isPaymentInstrumentsAllowed(PIDataType type);

    /**
     * Takes no type, so it answers for payment instruments in general.
     */
    boolean hasPaymentInstruments();

    List<OperationType> getAllowedOperationsList();

    /**
     * Answers for a single operation, while getAllowedOperationsList returns the whole list.
     */
    boolean isOperationAllowed(OperationType operationType);

    String getLastUsedSession();

    void setLanguage(SetLanguageDto data);

    MerchantData getLastActivatedMerchant();

    UserData getLastActivatedUser();
}
