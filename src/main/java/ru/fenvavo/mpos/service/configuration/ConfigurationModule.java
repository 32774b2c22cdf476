package ru.fenvavo.mpos.service.configuration;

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

/**
 * Facade over the configuration, access and session data held by the SDK, plus the few network
 * calls made before a merchant is fully set up.
 */
public interface ConfigurationModule {

    /**
     * Return current {@code Configuration} object
     */
    Configuration getConfiguration();

    /**
     * Return information about allowing operations to user
     *
     * @param operationType type of operation
     * @return {@code true} if current operation is allowed, {@code false} if not
     */
    boolean isOperationAllowed(OperationType operationType);

    /**
     * Return list of OperationType types, allowed by server
     *
     * @return list of operation types
     */
    List<OperationType> getAllowedOperationsList();

    /**
     * Return list of acivations types for first activation
     *
     * @return list of activation types
     */
    List<ActivationType> getAllowedActivationTypes();

    /**
     * Return last previously activated user data
     */
    UserData getLastActivatedUser();

    /**
     * Return last previously activated merchant data
     */
    MerchantData getLastActivatedMerchant();

    /**
     * Return information about last used session
     *
     * @return string with last used session id
     */
    String getLastUsedSession();

    /**
     * Set chosen language
     *
     * @param setLanguageDto DTO, contained information about chosen application language
     */
    void setLanguage(SetLanguageDto setLanguageDto);

    /**
     * Change server url
     *
     * @param url server url
     */
    void setNewServerUrl(String url);

    /**
     * Checking connection to the MPOS server
     *
     * @param checkConnectionInternalHandler handler for parsing results of performed operation to out SDK format
     */
    void checkConnectionToMposServer(CheckConnectionInternalHandler checkConnectionInternalHandler);

    /**
     * Checking connection to the Internet
     *
     * @return {@code true} if connection to internet exists
     */
    boolean checkInternetConnection();

    /**
     * Requests the license from the MPOS server through the shared network manager's current
     * configuration; the result is delivered asynchronously to the given handler.
     */
    void getLicense(GetLicenseInternalHandler mGetLicenseInternalHandler);

    /**
     * Reports whether the app runs on a device treated as a virtual PIN pad.
     */
    boolean isVirtualPinPadDevice();

    /**
     * Return information about possibility of using payment instrument type
     *
     * @param instrumentType payment instrument type for using
     * @return {@code true} if current payment instrument type is allowed
     */
    boolean isPaymentInstrumentsAllowed(PIDataType instrumentType);


    /**
     * Return information about possibility of using sub-access type to payment instrument type
     *
     * @param instrumentType payment instrument type for using
     * @return {@code true} if current payment instrument type is allowed
     */
    boolean isPaymentInstrumentAccess(PIDataType instrumentType, PIDataTypeAccess pidAccessType);

    /**
     * Return information of possibility of making operations that includes using payment instrument
     *
     * @return {@code true} if payments with using payment instrument are allowed
     */
    boolean hasPaymentInstruments();

    /**
     * Send new merchant registration request from device
     *
     * @param sendRegisterRequestInternalHandler handler for results of the registration request
     * @param registerRequestData                registration data
     * @param url                                MPOS server url
     */
    void sendRegisterRequest(SendRegisterRequestInternalHandler sendRegisterRequestInternalHandler, RegisterRequestData registerRequestData, String url);
}
