/*
 * Serves configuration queries and actions by forwarding them to a ServiceDispatcher, with most
 * methods holding a lock on the shared client interface object so they do not interleave with
 * other code that locks the same object. Simple reads and setters return the dispatcher's result
 * at once, and setLanguage and setNewServerUrl call their callback synchronously on the caller's
 * thread. Connection, registration and license actions instead add commands built by Commands to
 * the shared CommandQueue, take the next command from it and pass it to the inherited
 * executeCommand, together with the caller's callback and a matching response handler. getImei,
 * getConfiguration, getServerTime and updateDictionary run without taking the lock.
 */
package ru.fenvavo.mpos.library;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetLanguageCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetNewServerUrlCallbackHandler;
import ru.fenvavo.mpos.library.handling.configuration.CheckConnectionHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.GetLicenseHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.SendRegisterRequestHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.DeviceInformationHolder;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryCore;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryHolder;
import ru.fenvavo.mpos.service.data.dynamic.CurrencyDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;

public class ConfigurationManagerImpl extends AbstractManager implements ConfigurationManager {

    /**
     * All five collaborators are handed to AbstractManager, whose inherited fields
     * m4BankMposClientInterface, serviceDispatcher, commandQueue and processDataHolder the methods
     * below use.
     */
    public ConfigurationManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface,
                                    Invoker commandInvoker,
                                    ServiceDispatcher serviceDispatcher,
                                    CommandQueue commandQueue,
                                    ProcessDataHolder processDataHolder) {
        super(m4BankMposClientInterface, commandInvoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    @Override
    public boolean isOperationAllowed(OperationType operationType) {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isOperationAllowed(operationType);
        }
    }

    @Override
    public List<OperationType> getAllowedOperationsList() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getAllowedOperationsList();
        }
    }

    @Override
    public List<ActivationType> getAllowedActivationTypes() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getAllowedActivationTypes();
        }
    }

    @Override
    public UserData getLastActivatedUser() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getLastActivatedUser();
        }
    }

    @Override
    public MerchantData getLastActivatedMerchant() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getLastActivatedMerchant();
        }
    }

    @Override
    public void setLanguage(String languageIso, SetLanguageCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // The callback runs inside the lock and before setLanguage returns, receiving whatever
            // the dispatcher returns for a SetLanguageDto that wraps the ISO code unchanged.
            callbackHandler.onCompleted(serviceDispatcher.setLanguage(new SetLanguageDto(languageIso)));
        }
    }

    @Override
    public void checkConnection(CheckConnectionCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // Authorization in the dispatcher is cleared first, ahead of queueing and executing
            // the check-connection command, and this order has to stay.
            serviceDispatcher.clearAuthorization();
            commandQueue.addCommands(Commands.checkConnectionCommand(serviceDispatcher));
            // The command taken from the queue is executed with the raw callback and with a
            // CheckConnectionHandlerImpl built around that same callback.
            executeCommand(commandQueue.getNextCommand(), callbackHandler, new CheckConnectionHandlerImpl(callbackHandler));
        }
    }

    @Override
    public void sendRegisterRequest(SendRegisterRequestCallbackHandler callbackHandler, RegisterRequestData registerRequestData, String sl){
        synchronized (m4BankMposClientInterface) {

            // The register data is stored in processDataHolder before the command is built,
            // because the same holder is handed to sendRegisterRequestCommand along with the sl
            // string.
            processDataHolder.setRegisterRequestData(registerRequestData);
            commandQueue.addCommands(Commands.sendRegisterRequestCommand(serviceDispatcher, processDataHolder, sl));
            executeCommand(commandQueue.getNextCommand(), callbackHandler, new SendRegisterRequestHandlerImpl(callbackHandler));
        }
    }

    @Override
    public void getLicense(GetLicenseCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // Unlike checkConnection, no authorization is cleared here; the license command is
            // queued and the next command is run with a GetLicenseHandlerImpl wrapped around the
            // callback.
            commandQueue.addCommands(Commands.getLicenseCommand(serviceDispatcher));
            executeCommand(commandQueue.getNextCommand(), callbackHandler, new GetLicenseHandlerImpl(callbackHandler));
        }
    }

    @Override
    public void setNewServerUrl(String serverUrl, SetNewServerUrlCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // As in setLanguage, the outcome is reported synchronously: the callback gets the
            // dispatcher's result for the given URL while the lock is still held.
            callbackHandler.onCompleted(serviceDispatcher.setNewServerUrl(serverUrl));
        }
    }

    @Override
    public CurrencyEnum getCurrencyEnum() {
        synchronized (m4BankMposClientInterface) {
            // Looks up the enum constant for the dispatcher's three-digit currency code; what
            // comes back for a code with no matching constant is decided by
            // getCurrencyEnumForIdCode.
            return CurrencyEnum.getCurrencyEnumForIdCode(serviceDispatcher.getCurrency3DigitCode());
        }
    }

    @Override
    public CurrencyDataHolder getCurrencyDataHolder() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getCurrencyDataHolder();
        }
    }

    @Override
    public boolean isVirtualPinPadDevice() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isVirtualPinPadDevice();
        }
    }

    @Override
    public String getImei() {
        // Stays null, and is returned as null, when DeviceInformationHolder throws
        // IllegalStateException; the stack trace is only printed, so callers must handle a null
        // IMEI.
        String result = null;
        try {
            result = DeviceInformationHolder.getInstance().getImei();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return result;
    }
    @Override
    public boolean isPaymentInstrumentsAllowed(PIDataType dataType) {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isPaymentInstrumentsAllowed(dataType);
        }
    }

    @Override
    public boolean hasPaymentInstruments() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.hasPaymentInstruments();
        }
    }

    @Override
    public Configuration getConfiguration() {
        return serviceDispatcher.getConfiguration();
    }

    @Override
    public boolean isPaymentInstrumentAccess(PIDataType type, PIDataTypeAccess access) {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isPaymentInstrumentAccess(type, access);
        }
    }

    @Override
    public void updatePrinterModule(PrinterType type) {
        synchronized (m4BankMposClientInterface) {
            serviceDispatcher.updatePrinterModule(type);
        }
    }

    @Override
    public Date getServerTime() {
        return serviceDispatcher.getServerTime();
    }

    @Override
    public void updateDictionary(DictionaryCore model) {
        // Updates the DictionaryHolder singleton directly instead of going through the dispatcher.
        DictionaryHolder.getInstance().updateDictionary(model);
    }
}
