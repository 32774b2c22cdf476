/*
 * Declares the configuration surface of the client. One group is asynchronous actions (license
 * retrieval, connection check, server URL change, registration request, language change), each
 * reporting through its own callback handler. The other group is synchronous queries for the IMEI,
 * pin pad kind, allowed operations and activation types, currency, configuration, server time,
 * payment instrument permissions, and the last activated user and merchant. updatePrinterModule
 * and updateDictionary return nothing and take no handler.
 */
package ru.fenvavo.mpos.library;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetLanguageCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetNewServerUrlCallbackHandler;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryCore;
import ru.fenvavo.mpos.service.data.dynamic.CurrencyDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;

public interface ConfigurationManager {

    void getLicense(GetLicenseCallbackHandler getLicenseCallbackHandler);

    void checkConnection(CheckConnectionCallbackHandler checkConnectionCallbackHandler);

    /**
     * Unlike most methods here, the value comes first and the callback handler second.
     */
    void setNewServerUrl(String paymentServerUrl, SetNewServerUrlCallbackHandler setNewServerUrlCallbackHandler);

    /**
     * Takes the handler first, then the request data and a separate successRequestKey string.
     */
    void sendRegisterRequest(SendRegisterRequestCallbackHandler sendRegisterRequestCallbackHandler, RegisterRequestData requestData, String successRequestKey);

    void setLanguage(String language, SetLanguageCallbackHandler setLanguageCallbackHandler);

    String getImei();

    boolean isVirtualPinPadDevice();

    List<OperationType> getAllowedOperationsList();

    void updatePrinterModule(PrinterType printerType);

    CurrencyEnum getCurrencyEnum();

    CurrencyDataHolder getCurrencyDataHolder();

    List<ActivationType> getAllowedActivationTypes();

    Configuration getConfiguration();

    void updateDictionary(DictionaryCore dictionary);

    Date getServerTime();

    boolean hasPaymentInstruments();

    /**
     * Checks a payment instrument type alone, while isPaymentInstrumentAccess below also checks a
     * specific access kind for that type.
     */
    boolean isPaymentInstrumentsAllowed(PIDataType piDataType);

    boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess piDataTypeAccess);

    UserData getLastActivatedUser();

    MerchantData getLastActivatedMerchant();

    /**
     * Answers for a single operation type, while getAllowedOperationsList returns the whole set at
     * once.
     */
    boolean isOperationAllowed(OperationType operationType);

}
