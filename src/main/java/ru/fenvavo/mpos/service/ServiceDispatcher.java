/*
 * Acts as the single entry point of the payment service layer. `init` sets up process-wide
 * holders, a websocket manager, the Retrofit network manager and a set of service objects, and
 * most public methods then forward one call to one of those services. The services share one
 * `DynamicDataHolder`, and all but the hardware, workflow and external application services share
 * one `SessionExpiringController`, so state written during one call is visible to later calls on
 * other services. The service fields stay null until `init` has run, so `init` must come before
 * any delegating method. Results mostly come back through the handler passed in, while some
 * methods return a value, a `Result` or an RxJava `Single` directly.
 */
package ru.fenvavo.mpos.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.authorization.AuthorizationModuleImpl;
import ru.fenvavo.mpos.service.authorization.data.PaymentAdviceType;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.ReaderAuthorizationDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.CardReaderConfigurationModuleImpl;
import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.commons.data.NetworkConfiguration;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.commons.data.VoidResult;
import ru.fenvavo.mpos.service.commons.utils.MapUtils;
import ru.fenvavo.mpos.service.configuration.ConfigurationModuleImpl;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryHolder;
import ru.fenvavo.mpos.service.data.dynamic.CurrencyDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.AmountInputType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifierType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencySymbolPosition;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetDetailsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReceiptPrintingMode;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.dto.GetReconciliationsListDto;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.dto.TransactionDateDto;
import ru.fenvavo.mpos.service.externalapplication.ExternalApplicationModuleImpl;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.ActivationHandler;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;
import ru.fenvavo.mpos.service.handling.AuthorizationHandler;
import ru.fenvavo.mpos.service.handling.ChangePasswordHandler;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.CloseDayHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.RegisterHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;
import ru.fenvavo.mpos.service.handling.SendOrderHandler;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.handling.SessionExpiringHandler;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;
import ru.fenvavo.mpos.service.handling.cashbox.SendIntroductionHandler;
import ru.fenvavo.mpos.service.handling.cashbox.SendPayoutHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.configuration.ScanBarCodeHandler;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.handling.transactions.CardReadingTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.EnterServiceMenuFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.HardwareModuleImpl;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.PaperDBController;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TerminalKeysHolder;
import ru.fenvavo.mpos.service.hardware.dto.GetCardReaderForTransactionDto;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModuleFactoryMethod;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.hardware.smartpos.SmartposModuleImpl;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.CardReaderConfigurationService;
import ru.fenvavo.mpos.service.internal.ConfigurationService;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.HardwareService;
import ru.fenvavo.mpos.service.internal.PrinterService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.SmartposService;
import ru.fenvavo.mpos.service.internal.TransactionService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.AuthorizationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.CardReaderConfigurationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.ConfigurationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.ExternalApplicationServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.HardwareServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.PrinterServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.SmartposServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.TransactionServiceImpl;
import ru.fenvavo.mpos.service.internal.impl.WorkFlowServiceImpl;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationDto;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationResult;
import ru.fenvavo.mpos.service.internal.smartpos.checkkcv.CheckKcvDto;
import ru.fenvavo.mpos.service.internal.smartpos.checkkcv.CheckKcvResult;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey.EncryptByCustomSessionKeyDto;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey.EncryptByCustomSessionKeyResult;
import ru.fenvavo.mpos.service.internal.smartpos.loadkeys.LoadKeyDto;
import ru.fenvavo.mpos.service.network.ContentType;
import ru.fenvavo.mpos.service.network.Format;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategyImpl;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.json.CustomMatcherJson;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.retrofit.SSLConfiguration;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.TransactionsModuleImpl;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.CurrentCardReaderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.SendOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.websockets.WebsocketManager;
import ru.fenvavo.mpos.service.websockets.WebsocketMessageDispatcher;
import ru.fenvavo.mpos.service.workflow.WorkFlowModuleImpl;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

import timber.log.Timber;

public class ServiceDispatcher {

    /**
     * Created with the dispatcher rather than in `init`, so it exists before `init` runs. It is
     * the one instance handed to every service constructor and every service call that takes a
     * `DynamicDataHolder`, and `getDynamicDataHolder` returns this same reference.
     */
    private final DynamicDataHolder dynamicDataHolder = new DynamicDataHolder();

    /**
     * Kept from `init` so that `updatePrinterModule` can rebuild the printer module after `init`
     * has returned.
     */
    private Context context;
    /**
     * Created in `init` from the given `SessionExpiringHandler` and shared by the smartpos,
     * authorization, configuration, transaction, card reader configuration and printer services.
     * `shutdown` closes it.
     */
    private SessionExpiringController sessionExpiringController;
    /**
     * Kept from `init` so that `updatePrinterModule` can reuse its Umka flag when it swaps the
     * printer module.
     */
    private ConfigurationSettings configurationSettings;
    /**
     * This field and the service fields below stay null until `init` assigns them. Any delegating
     * method called earlier dereferences null and throws `NullPointerException`; only
     * `updatePrinterModule` checks for this.
     */
    private AuthorizationService authorizationService;
    private WorkFlowService workFlowService;
    private ConfigurationService configurationService;
    private ExternalApplicationService externalApplicationService;
    private TransactionService transactionService;
    private HardwareService hardwareService;
    private CardReaderConfigurationService cardReaderConfigurationService;
    private PrinterService printerService;
    private SmartposService smartposService;

    /**
     * Package-private, so only code in this package can swap the configuration service used by the
     * permission, configuration, language, URL, connection, license and registration-request
     * methods. `init` assigns `configurationService` unconditionally, so a service set before
     * `init` is overwritten; only one set afterwards stays in effect.
     */
    void setConfigurationService(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    /**
     * The order of steps matters. The holders are initialised first, the network manager is built
     * before the services because it yields the content type `ConfigurationModuleImpl` needs, and
     * `workFlowService` and `externalApplicationService` are built before the services that take
     * them as constructor arguments. `serverRoot` goes to both the websocket and network managers,
     * while `uuid` and `Millenium_sub_domain` go only to `DataHolder`.
     */
    public void init(Context context, String serverRoot, Format format, String uuid, SessionExpiringHandler sessionExpiringHandler, String Millenium_sub_domain, SSLConfiguration SSLConfiguration, ServerChoose serverChoose, ConfigurationSettings configurationSettings){
        this.context = context;
        this.configurationSettings = configurationSettings;
        Timber.d("init");
        // `DataHolder` receives the store name "preferences", the same name that the two
        // `getSharedPreferences` calls below open for `CurrentReaderHolder` and the network
        // manager.
        DataHolder.init(context, uuid, "preferences", Millenium_sub_domain);
        // `MODE_PRIVATE` opens the app-private store. Android returns the same `SharedPreferences`
        // object for the same name within a process, so this and the one passed to
        // `initNetworkManager` are one store.
        CurrentReaderHolder.init(context.getSharedPreferences("preferences", Context.MODE_PRIVATE));
        ExternalApplicationHolder.init();
        PaperDBController.init(context);
        PublicKeyHolder.init();
        LastTransactionHolder.init();
        DictionaryHolder.init();
        TerminalKeysHolder.init();
        ConfigurationHolder.init(context);
        ServerTimeHolder.init();
        FiscalDataHolder.init(context);
        CurrentFirmwareHolder.init(context);
        // `getInstance` is used only after `CurrentFirmwareHolder.init` on the line above. The
        // loading-configuration flag is copied straight from the settings.
        CurrentFirmwareHolder.getInstance().setLoadingConfiguration(configurationSettings.isLoadingConfiguration());
        // Copies terminal and network flags into the `CustomConfigurationHolder` singleton, so
        // they are in place before any service is constructed below.
        fillConfigurationHolder(configurationSettings);
        // Built before the network manager because `RetrofitNetworkManager.init` receives it as
        // its last argument. The websocket flag and SSL configuration come from the same settings
        // and parameters as the HTTP side.
        WebsocketManager websocketManager = new WebsocketManager(serverRoot,
                configurationSettings.isUseWebsockets(),
                SSLConfiguration);
        // The message dispatcher is given a reference to this `ServiceDispatcher` and to the
        // manager itself. It is registered before the services are constructed.
        websocketManager.init(new WebsocketMessageDispatcher(this, websocketManager));
        // The returned content type follows `format` and is handed to `ConfigurationModuleImpl`
        // below. Connection timeout and repeat mode are read from the network configuration, which
        // must be non-null here.
        ContentType commonContentType = initNetworkManager(serverRoot,
                format,
                context.getSharedPreferences("preferences", Context.MODE_PRIVATE),
                SSLConfiguration,
                serverChoose,
                configurationSettings.getNetworkConfiguration().getConnectionTimeout(),
                configurationSettings.getNetworkConfiguration().getRepeatMode(),
                websocketManager);
        // Must exist before the services below, since six of their constructors take it: smartpos,
        // authorization, configuration, transaction, card reader configuration and printer.
        sessionExpiringController = new SessionExpiringController(sessionExpiringHandler);
        // Both the smartpos and the hardware modules are built from the context and the same
        // terminal configuration object from the settings.
        smartposService = new SmartposServiceImpl(dynamicDataHolder,
                sessionExpiringController,
                new SmartposModuleImpl(context, configurationSettings.getTerminalConfiguration()));
        hardwareService = new HardwareServiceImpl(new HardwareModuleImpl(context, configurationSettings.getTerminalConfiguration()));
        // Built before `authorizationService` and `transactionService` because both take
        // `workFlowService` as a constructor argument. Moving this line later would hand them
        // null.
        workFlowService = new WorkFlowServiceImpl(new WorkFlowModuleImpl(), dynamicDataHolder);
        authorizationService = new AuthorizationServiceImpl(new AuthorizationModuleImpl(), workFlowService, sessionExpiringController);
        // Uses the content type returned by `initNetworkManager`, so this line must stay after the
        // network manager is set up.
        configurationService = new ConfigurationServiceImpl(new ConfigurationModuleImpl(dynamicDataHolder, commonContentType), dynamicDataHolder, sessionExpiringController);
        // Built before `transactionService`, which takes it as its last constructor argument.
        externalApplicationService = new ExternalApplicationServiceImpl(new ExternalApplicationModuleImpl(context));
        transactionService = new TransactionServiceImpl(new TransactionsModuleImpl(context, dynamicDataHolder), workFlowService, dynamicDataHolder, sessionExpiringController, externalApplicationService);
        cardReaderConfigurationService =  new CardReaderConfigurationServiceImpl(new CardReaderConfigurationModuleImpl(dynamicDataHolder), dynamicDataHolder, sessionExpiringController);
        // The factory picks the fiscal printer module from the printer-used and Umka flags.
        // `updatePrinterModule` later swaps the module using the same Umka flag kept in
        // `configurationSettings`.
        printerService = new PrinterServiceImpl(FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, configurationSettings.isPrinterUsed(), configurationSettings.isUmkaEnabled()), dynamicDataHolder, sessionExpiringController);
    }

    /**
     * Writes six values into the process-wide `CustomConfigurationHolder`. Four come from the
     * terminal configuration (offline reader mode, the Visa test 23 flag, shutdown and energy
     * saver times) and two from the network configuration (internet check and final request
     * flags). Either configuration being null makes its getter call throw `NullPointerException`.
     */
    private void fillConfigurationHolder(ConfigurationSettings configurationSettings) {
        CustomConfigurationHolder configurationHolder = CustomConfigurationHolder.getInstance();
        TerminalConfiguration terminalConfiguration = configurationSettings.getTerminalConfiguration();
        NetworkConfiguration networkConfiguration = configurationSettings.getNetworkConfiguration();
        configurationHolder.setOfflineMode(terminalConfiguration.isOfflineReaderMode());
        configurationHolder.setVisaTest23Completed(terminalConfiguration.isVisaTest23Completed());
        configurationHolder.setShutDownModeTime(terminalConfiguration.getShutDownModeTime());
        configurationHolder.setEnergySaverModeTime(terminalConfiguration.getEnergySaverModeTime());
        configurationHolder.setNeedCheckInternetConnection(networkConfiguration.isNeedCheckInternet());
        configurationHolder.setNeedFinalRequest(networkConfiguration.isNeedFinalRequest());
    }

    /**
     * For JSON, builds Gson serializer and deserializer maps keyed by class and initialises
     * `RetrofitNetworkManager`. For XML, it only reports `ContentType.XML` and never calls
     * `RetrofitNetworkManager.init`. The boolean parameter named `configurationSettings` carries
     * the network repeat mode and is passed through unchanged. A null `format` throws
     * `NullPointerException` at the switch.
     */
    private ContentType initNetworkManager(String serverRoot,
                                    Format format,
                                    SharedPreferences sharedPreferences,
                                    SSLConfiguration SSLConfiguration,
                                    ServerChoose serverChoose,
                                    int connectionTimeout,
                                    boolean configurationSettings,
                                    WebsocketManager websocketManager) {
        // Returned unchanged for any `Format` value the switch does not list.
        ContentType commonContentType = ContentType.JSON;
        switch (format) {
            case JSON:
                // One matcher supplies both maps through its `matchSerializer` and
                // `matchDeserializer` method references, each applied with the class arrays below
                // by `MapUtils`.
                CustomMatcherJson customMatcherJson = new CustomMatcherJson();
                // Five types get custom serializers. `CardReaderType` appears in both this map and
                // the deserializer map, so it is handled by the matcher in both directions.
                final Map<Class, JsonSerializer> jsonSerializerMap = new MapUtils<Class, JsonSerializer>()
                        .createKeysMapFromArray(
                                new Class[]{
                                        TransactionMoneyType.class,
                                        ActivationType.class,
                                        CardTransTypeConv.class,
                                        OperationType.class,
                                        CardReaderType.class
                                },
                                customMatcherJson::matchSerializer);
                // Ten types get custom deserializers. `Boolean` is listed too, so `Boolean` values
                // get the deserializer the matcher returns for that class instead of one chosen by
                // Gson itself.
                final Map<Class, JsonDeserializer> jsonDeserializerMap = new MapUtils<Class, JsonDeserializer>()
                        .createKeysMapFromArray(
                                new Class[]{
                                        CardReaderType.class,
                                        PaymentAdviceType.class,
                                        Boolean.class,
                                        ApplicationIdentifierType.class,
                                        ContactlessType.class,
                                        SystemCVMRequirement.class,
                                        CurrencySymbolPosition.class,
                                        CurrencyList.class,
                                        ReceiptPrintingMode.class,
                                        AmountInputType.class
                                },
                                customMatcherJson::matchDeserializer);
                commonContentType = ContentType.JSON;
                // The literal false and the default number of attempts are passed positionally, so
                // a change to the init signature must keep their order. The preferences object is the shared
                // "preferences" store from init.
                RetrofitNetworkManager.init(context,
                        serverRoot,
                        false,
                        connectionTimeout,
                        HttpClientConfiguration.DEFAULT_NUMBER_OF_ATTEMPTS,
                        new ResponseProcessingStrategyImpl(),
                        jsonSerializerMap,
                        jsonDeserializerMap,
                        sharedPreferences,
                        commonContentType,
                        SSLConfiguration,
                        serverChoose,
                        configurationSettings,
                        websocketManager);
                break;
            // No network manager is initialised on this path, so `getServerChoose`, which reads
            // the `RetrofitNetworkManager` instance, relies on the JSON path having run.
            case XML:
                commonContentType = ContentType.XML;
                break;
        }
        return commonContentType;
    }

    /**
     * Returns the shared instance itself, not a copy. Changes made through it are seen by every
     * service that received it in `init`.
     */
    public DynamicDataHolder getDynamicDataHolder() {
        return dynamicDataHolder;
    }

    /**
     * Answers the handler at once, on the calling thread, with an empty `VoidResult`; no service
     * is contacted. `changePassword`, `register` and `activate` follow the same pattern.
     */
    public void authorize(AuthorizationHandler authorizationHandler){
        authorizationHandler.handle(new VoidResult());
    }

    /**
     * Like `sendLoginAndPassword`, `sendLoginAndToken` and `sendRegisterData`, this reports
     * through a `SendLoginAndPasswordHandler` and passes the shared holder to the authorization
     * service. The four login-style calls therefore share one result handler type.
     */
    public void sendReaderAuthorizationData(final ReaderAuthorizationDto readerAuthorizationDto,
                                            SendLoginAndPasswordHandler sendLoginAndPasswordHandler){
        authorizationService.sendReaderAuthorizationData(readerAuthorizationDto, sendLoginAndPasswordHandler, dynamicDataHolder);
    }

    public void sendLoginAndPassword(final LoginAndPasswordDto loginAndPasswordDto,
                                     SendLoginAndPasswordHandler sendLoginAndPasswordHandler){
        authorizationService.sendLoginAndPassword(loginAndPasswordDto, sendLoginAndPasswordHandler, dynamicDataHolder);
    }

    public void sendLoginAndToken(final LoginAndTokenDto loginAndTokenDto,
                                     SendLoginAndPasswordHandler sendLoginAndPasswordHandler){
        authorizationService.sendLoginAndToken(loginAndTokenDto,
                sendLoginAndPasswordHandler, dynamicDataHolder);
    }

    /**
     * The authorization service gets both the handler and the shared holder. Compare
     * `clearAuthorization`, which only resets the authorized flag.
     */
    public void logOut(LogOutHandler logOutHandler){
        authorizationService.logOut(logOutHandler, dynamicDataHolder);
    }

    /**
     * Immediate `VoidResult` on the calling thread with no service call, as in `authorize`.
     */
    public void changePassword(ChangePasswordHandler changePasswordHandler){
        changePasswordHandler.handle(new VoidResult());
    }

    /**
     * The passwords DTO, handler and shared holder go to the authorization service.
     */
    public void sendOldAndNewPasswords(final OldAndNewPasswordsDto oldAndNewPasswordsDto,
                                       final SendOldAndNewPasswordsHandler sendOldAndNewPasswordsHandler){
        authorizationService.sendOldAndNewPasswords(oldAndNewPasswordsDto, sendOldAndNewPasswordsHandler, dynamicDataHolder);
    }

    /**
     * Immediate `VoidResult` with no service call; the registration data itself is sent by
     * `sendRegisterData`.
     */
    public void register(RegisterHandler registerHandler){
        registerHandler.handle(new VoidResult());
    }

    /**
     * Immediate `VoidResult` with no service call; the activation steps are the three
     * `send`/`confirm` methods below.
     */
    public void activate(ActivationHandler activationHandler){
        activationHandler.handle(new VoidResult());
    }

    /**
     * Of the three activation calls here, only `confirmActivation` also passes the shared holder;
     * this first step and `sendActivationCode` do not.
     */
    public void sendActivationFirstStepData(final ActivationDto activationDto,
                                     ActivationFirstStepHandler activationFirstStepHandler){
        authorizationService.sendActivationFirstStepData(activationDto, activationFirstStepHandler);
    }

    /**
     * Sends the activation code with the same DTO type as the first step, without the shared
     * holder.
     */
    public void sendActivationCode(final ActivationDto activationDto,
                                   ActivationSecondStepHandler activationSecondStepHandler){
        authorizationService.sendActivationCode(activationDto, activationSecondStepHandler);
    }

    /**
     * The only activation step that hands the shared holder to the authorization service.
     */
    public void confirmActivation(final ActivationDto activationDto,
                                  ActivationConfirmHandler activationConfirmHandler){
        authorizationService.confirmActivation(activationDto, activationConfirmHandler, dynamicDataHolder);
    }

    /**
     * Sends card reader code and PIN data during registration; no shared holder is passed.
     */
    public void sendCardReaderCodeAndPinInRegistration(final CardReaderInformationDto cardReaderInformationDto,
                                                       SendCardReaderDataHandler sendCardReaderDataHandler){
        authorizationService.sendCardReaderCodeAndPinInRegistration(cardReaderInformationDto, sendCardReaderDataHandler);
    }

    /**
     * The hardware service receives the reader type, the handler and the shared holder.
     */
    public void getCardReaderInformation(final CardReaderType cardReaderType,
                                         GetCardReaderInformationHandler getCardReaderInformationHandler){
        hardwareService.getCardReaderInformation(cardReaderType, getCardReaderInformationHandler, dynamicDataHolder);
    }

    /**
     * No handler is given and nothing is returned, so no outcome reaches the caller through this
     * method except a thrown exception.
     */
    public void selectCardReader(final SelectCardReaderDto selectCardReaderDto){
        hardwareService.selectCardReader(selectCardReaderDto);
    }

    /**
     * Reuses `SendLoginAndPasswordHandler` for the registration result and passes the shared
     * holder.
     */
    public void sendRegisterData(final RegisterDto registerDto,
                                 SendLoginAndPasswordHandler sendLoginAndPasswordHandler){
        authorizationService.sendRegisterData(registerDto, sendLoginAndPasswordHandler, dynamicDataHolder);
    }

    /**
     * Forwards the DTO and handler to the authorization service, without the shared holder.
     */
    public void getMerchantUsers(final GetMerchantUsersDto getMerchantUsersDto,
                                 GetMerchantUsersHandler getMerchantUsersHandler){
        authorizationService.getMerchantUsers(getMerchantUsersDto, getMerchantUsersHandler);
    }

    /**
     * Only `setStepParams` passes the shared holder to the workflow service; `getStepParams`
     * further down does not.
     */
    public void setStepParams(final SetStepParamsDto setStepParamsDto,
                              SetStepParamsHandler setStepParamsHandler){
        workFlowService.setStepParams(setStepParamsDto, setStepParamsHandler, dynamicDataHolder);
    }

    /**
     * Starts the additional card reader flow with the shared holder. The primary-data and
     * final-data calls below do not pass it.
     */
    public void addAdditionalCardReader(AddAdditionalCardReaderHandler addAdditionalCardReaderHandler){
        cardReaderConfigurationService
                .addAdditionalCardReader(addAdditionalCardReaderHandler, dynamicDataHolder);
    }

    /**
     * Sends primary reader data through the card reader configuration service with a
     * `SendCardReaderDataHandler`, the same handler type used during registration.
     */
    public void sendPrimaryDataInAddAdditionalCardReader(final CardReaderInformationDto cardReaderInformationDto,
                                                       SendCardReaderDataHandler sendCardReaderDataHandler){
        cardReaderConfigurationService
                .sendPrimaryDataInAddAdditionalCardReader(cardReaderInformationDto, sendCardReaderDataHandler);
    }

    /**
     * Sends final reader data with its own `AddAdditionalCardReaderFinalRequestHandler`.
     */
    public void sendFinalDataInAddAdditionalCardReader(final CardReaderInformationDto cardReaderInformationDto,
                                                         AddAdditionalCardReaderFinalRequestHandler requestHandler){
        cardReaderConfigurationService
                .sendFinalDataInAddAdditionalCardReader(cardReaderInformationDto, requestHandler);
    }

    /**
     * Each payment method forwards only its handler, so everything else the payment needs is left
     * to the transaction service. The `WorkFlow` variants call separate service methods from the
     * plain ones.
     */
    public void makeCardPayment(PaymentHandler paymentHandler){
        transactionService.makeCardPayment(paymentHandler);
    }

    public void makeWorkFlowCardPayment(PaymentHandler paymentHandler) {
      transactionService.makeWorkFlowCardPayment(paymentHandler);
    }

    public void makeCashPayment(PaymentHandler paymentHandler) {
        transactionService.makeCashPayment(paymentHandler);
    }

    public void makeEcomPayment(PaymentHandler paymentHandler) {
        transactionService.makeEcomPayment(paymentHandler);
    }

    public void makeWorkFlowEcomPayment(PaymentHandler paymentHandler) {
        transactionService.makeWorkFlowEcomPayment(paymentHandler);
    }

    public void makeAlipayPayment(PaymentHandler handler) {
        transactionService.makeAlipayPayment(handler);
    }

    public void makeWorkFlowAlipayPayment(PaymentHandler paymentHandler) {
        transactionService.makeWorkFlowAlipayPayment(paymentHandler);
    }

    public void makeWorkFlowCashPayment(PaymentHandler paymentHandler) {
        transactionService.makeWorkFlowCashPayment(paymentHandler);
    }

    /**
     * Forwards both the handler and the `RevertMode` to the transaction service.
     */
    public void revertCurrentOperation(RevertCurrentOperationHandler handler, RevertMode mode) {
        transactionService.revertCurrentOperation(handler, mode);
    }

    /**
     * Calls the service's `externalRevertCurrentOperation` with a transaction DTO and flow handler
     * supplied by the caller, plus the revert mode.
     */
    public void externalRevertLastOperation(TransactionDto transactionDto,
                                            TransactionFlowHandler handler,
                                            RevertMode revertMode) {
        transactionService.externalRevertCurrentOperation(transactionDto, handler, revertMode);
    }

    /**
     * Only the mode is forwarded; no handler is passed here.
     */
    public void requestReversal(RevertMode mode) {
        transactionService.requestReversal(mode);
    }

    /**
     * Passes a transactions-list DTO, not a dedicated DTO, together with the handler.
     */
    public void setCardShortPan(GetTransactionsListDto getTransactionsListDto,
                                final SetCardShortPanHandler handler){
        transactionService.setCardShortPan(getTransactionsListDto, handler);
    }

    /**
     * Forwards the date DTO and handler to the transaction service.
     */
    public void setTransactionDate(TransactionDateDto transactionDateDto,
                                   final SetTransactionDateHandler handler){
        transactionService.setTransactionDate(transactionDateDto, handler);
    }

    /**
     * Chooses how to continue from the number of configured readers. With one reader, the handler
     * first receives `SUCCESSFUL` with that one-item list, and then the hardware service is asked
     * for that reader's type with the same handler, so the handler can be called again. With no
     * readers, there is a single `WITH_ERROR` result with the message below. With two or more, the
     * handler gets `SUCCESSFUL` with the full list and no hardware call; for example, readers [A,
     * B] give one callback listing both, and the caller then picks one through
     * `setCardReaderToUse`.
     */
    public void getCardReaderForTransaction(final GetCardReaderForTransactionHandler getCardReaderForTransactionHandler){
        List<Reader> readers = getInformationAboutCardReaders();
        if(readers.size() == 1){
            // The nulls and the empty list here match the many-readers branch below; only the
            // hardware call that follows differs.
            getCardReaderForTransactionHandler.handle(new GetCardReaderForTransactionResult(ResultType.SUCCESSFUL,
                    null,
                    readers,
                    new ArrayList<>(),
                    null));
            // Uses the type of the only reader, index 0, which exists because the size was checked
            // as exactly one.
            hardwareService.getCardReaderForInformationAndTransaction(readers.get(0).getCardReaderType(), getCardReaderForTransactionHandler);
        } else if (readers.size() == 0) {
            getCardReaderForTransactionHandler.handle(new GetCardReaderForTransactionResult(ResultType.WITH_ERROR, "No available card readers found."));
        } else {
            getCardReaderForTransactionHandler.handle(new GetCardReaderForTransactionResult(ResultType.SUCCESSFUL,
                    null,
                    readers,
                    new ArrayList<>(),
                    null));
        }
    }

    /**
     * Makes the same hardware call that `getCardReaderForTransaction` makes by itself when exactly
     * one reader exists, but for the reader type the caller chose.
     */
    public void setCardReaderToUse(GetCardReaderForTransactionDto getCardReaderForTransactionDto,
                             final GetCardReaderForTransactionHandler getCardReaderForTransactionHandler){
        hardwareService.getCardReaderForInformationAndTransaction(getCardReaderForTransactionDto.getCardReaderType(), getCardReaderForTransactionHandler);
    }

    /**
     * Starts a transaction from the DTO; progress is reported through the flow handler.
     */
    public void performTransaction(TransactionDto transactionDto,
                                   TransactionFlowHandler transactionFlowHandler){
        transactionService.performTransaction(transactionDto, transactionFlowHandler);
    }

    /**
     * `T` is an intersection type: the handler must be both a `Handler` of
     * `ReconciliationOperationResult` and a `ReconciliationFlowHandler`, so one object receives
     * the final result and the flow callbacks.
     */
    public <T extends Handler<ReconciliationOperationResult> & ReconciliationFlowHandler>
        void makeReconciliationDuringTransaction(CardReaderConv cardReaderConv, T handler){
        transactionService.performReconciliationDuringTransaction(cardReaderConv, handler);
    }

    /**
     * The current reader DTO and flow handler go to the transaction service.
     */
    public void enterServiceMenu(CurrentCardReaderDto currentCardReaderDto,
                                 EnterServiceMenuFlowHandler enterServiceMenuFlowHandler){
        transactionService.enterServiceMenu(currentCardReaderDto, enterServiceMenuFlowHandler);
    }

    public boolean isAuthorized() {
        return authorizationService.isAuthorized();
    }

    /**
     * Only resets the authorized flag in the authorization service; no `logOut` call is made.
     */
    public void clearAuthorization() {
        authorizationService.setAuthorized(false);
    }

    /**
     * `ONLINE_REGISTRATION` is checked against the configuration alone, so it can be allowed
     * before login. Every other type also requires `isAuthorized`, and when that is false
     * `configurationService` is not asked. A null type throws `NullPointerException` at the
     * switch.
     */
    public boolean isOperationAllowed(OperationType type) {
        switch (type) {
            case ONLINE_REGISTRATION:
                return configurationService.isOperationAllowed(type);
            default:
                return isAuthorized() && configurationService.isOperationAllowed(type);
        }
    }

    /**
     * Returns a new empty list, never null, when not authorized.
     */
    public List<OperationType> getAllowedOperationsList() {
        if (isAuthorized()) {
            return configurationService.getAllowedOperationsList();
        } else {
            return Lists.newArrayList();
        }
    }

    /**
     * Unlike the operation list, this getter and the three below do not check authorization before
     * asking the configuration service.
     */
    public List<ActivationType> getAllowedActivationTypes() {
        return configurationService.getAllowedActivationTypes();
    }

    public UserData getLastActivatedUser() {
        return configurationService.getLastActivatedUser();
    }

    public MerchantData getLastActivatedMerchant() {
        return configurationService.getLastActivatedMerchant();
    }

    public String getLastUsedSession () {
        return configurationService.getLastUsedSession();
    }

    /**
     * Supplies the list whose size drives `getCardReaderForTransaction`.
     */
    public List<Reader> getInformationAboutCardReaders() {
        return cardReaderConfigurationService.getInformationAboutCardReaders();
    }

    /**
     * Turns any `Exception` from the service into a `WITH_EXCEPTION` `Result` carrying its
     * message. That message is null for exceptions built without one, and `failReason` also stays
     * null on success. Throwables that are not `Exception`s still propagate.
     */
    public Result setLanguage(SetLanguageDto setLanguageDto) {
        ResultType resultType;
        String failReason = null;
        try {
            configurationService.setLanguage(setLanguageDto);
            resultType = ResultType.SUCCESSFUL;
        } catch (Exception e) {
            resultType = ResultType.WITH_EXCEPTION;
            failReason = e.getMessage();
        }
        return new Result(resultType, failReason);
    }

    /**
     * Uses the same exception-to-`Result` wrapping as `setLanguage`, around the server URL change.
     */
    public Result setNewServerUrl(String url) {
        ResultType resultType;
        String failReason = null;
        try {
            configurationService.setNewServerUrl(url);
            resultType = ResultType.SUCCESSFUL;
        } catch (Exception e) {
            resultType = ResultType.WITH_EXCEPTION;
            failReason = e.getMessage();
        }
        return new Result(resultType, failReason);
    }

    /**
     * The result comes back through the handler.
     */
    public void checkConnection(final CheckConnectionHandler checkConnectionHandler) {
        configurationService.checkConnection(checkConnectionHandler);
    }

    /**
     * The handler comes first here, followed by the request data and token, unlike most methods,
     * which take the handler last.
     */
    public void sendRegisterRequest(final SendRegisterRequestHandler sendRegisterRequestHandler,
                                    RegisterRequestData registerRequestData, String token) {
        configurationService.sendRegisterRequest(sendRegisterRequestHandler, registerRequestData, token);
    }

    /**
     * The license result comes back through the handler.
     */
    public void getLicense(final GetLicenseHandler getLicenseHandler) {
        configurationService.getLicense(getLicenseHandler);
    }

    /**
     * Read straight from the configuration service, with no authorization check.
     */
    public boolean isVirtualPinPadDevice() {
        return configurationService.isVirtualPinPadDevice();
    }

    /**
     * Forwards the online flag to the transaction service; nothing is returned.
     */
    public void processOnlineTransaction(boolean isOnline) {
        transactionService.processOnlineTransaction(isOnline);
    }

    /**
     * The confirmation DTO goes to the service's `setUserInformation`.
     */
    public void sendTransactionUserData(TransactionConfirmationDto transactionConfirmationDto) {
        transactionService.setUserInformation(transactionConfirmationDto);
    }

    /**
     * Forwards to the transaction service with no handler.
     */
    public void completeTransaction() {
        transactionService.completeTransaction();
    }

    /**
     * Unpacks the DTO into positional arguments whose order must match the service signature. The
     * money type is always `TransactionMoneyType.BOTH` here, whatever the DTO holds.
     */
    public void getTransactionsList(GetTransactionsListDto getTransactionsListDto, GetTransactionsListHandler getTransactionsListHandler){
        transactionService.getTransactionList(getTransactionsListDto.getTransactionType(),
                getTransactionsListDto.getCardTransactionFilterData(),
                TransactionMoneyType.BOTH,
                getTransactionsListDto.getLimit(),
                getTransactionsListDto.getOffset(),
                getTransactionsListDto.getGetOperationType(),
                getTransactionsListDto.getFilterData(),
                getTransactionsListHandler);
    }

    /**
     * The close-day result comes back through the handler.
     */
    public void closeDay(CloseDayHandler closeDayHandler) {
        transactionService.closeDay(closeDayHandler);
    }

    /**
     * The order DTO and handler go to the transaction service.
     */
    public void getOrder(GetOrderDto getOrderDto, GetOrderHandler getOrderHandler) {
        transactionService.getOrder(getOrderDto, getOrderHandler);
    }

    /**
     * The order DTO and handler go to the transaction service.
     */
    public void sendOrder(SendOrderDto sendOrderDto, SendOrderHandler sendOrderHandler) {
        transactionService.sendOrder(sendOrderDto, sendOrderHandler);
    }

    /**
     * Reuses `GetTransactionsListHandler` for the X report result.
     */
    public void xReport(GetTransactionsListHandler xReportHandler) {
        transactionService.xReport(xReportHandler);
    }

    /**
     * The details DTO and handler go to the transaction service.
     */
    public void getTransactionDetails(GetTransactionDetailsDto getTransactionDetailsDto, GetTransactionDetailsHandler getTransactionDetailsHandler) {
        transactionService.getTransactionDetails(getTransactionDetailsDto, getTransactionDetailsHandler);
    }

    /**
     * No shared holder is passed, unlike `setStepParams`.
     */
    public void getStepParams(GetStepParamsDto getStepParamsDto, GetStepParamsHandler getStepParamsHandler){
        workFlowService.getStepParams(getStepParamsDto, getStepParamsHandler);
    }

    /**
     * Overload without a handler; `tryToReconnectForRepeatLastRequestInTransaction` calls the
     * overload that takes one.
     */
    public void tryToReconnect(CardReaderConv cardReaderConv, String deviceName) {
        hardwareService.reconnectToCardReader(cardReaderConv, deviceName);
    }

    /**
     * Closes only the session-expiring controller; services, holders and network managers are left
     * as they are.
     */
    public void shutdown() {
        sessionExpiringController.close();
    }

    /**
     * Forwards to the transaction service with no arguments or handler.
     */
    public void tryToRepeatExecuteLastRequestInTransaction() {
        transactionService.tryToRepeatExecuteLastRequest();
    }

    /**
     * Reconnects with a handler, reader and device name.
     */
    public void tryToReconnectForRepeatLastRequestInTransaction(GetCardReaderForTransactionHandler handler,
                                                                CardReaderConv cardReaderConv,
                                                                String deviceName) {
        hardwareService.reconnectToCardReader(handler, cardReaderConv, deviceName);
    }

    /**
     * The DTO and handler go to the transaction service.
     */
    public void resendReceipt(ResendReceiptDto resendReceiptDto, ResendReceiptHandler resendReceiptHandler) {
        transactionService.resendReceipt(resendReceiptDto, resendReceiptHandler);
    }

    /**
     * Button data for the PIN pad goes to the transaction service.
     */
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        transactionService.addPinPadButtons(buttonKeyboardDto);
    }

    /**
     * Host and port are both passed as strings.
     */
    public void setHostAddress(String hostAddress, String port) {
        transactionService.setHostAddress(hostAddress, port);
    }

    /**
     * Hands the `Activity` reference to the transaction service.
     */
    public void addPinpadClickListener(Activity activity) {
        transactionService.addPinpadClickListener(activity);
    }

    /**
     * The printer series and handler go to the printer service.
     */
    public void addPrinter(PrintReceiptTransactionHandler printReceiptTransactionHandler, PrinterSeries  printerSeries) {
        printerService.addPrinter(printReceiptTransactionHandler, printerSeries);
    }

    /**
     * Returns a `String` from the printer service despite the `is` prefix.
     */
    public String isSavedPrinterName() {
        return printerService.isSavedPrinterName();
    }

    /**
     * Forwards to the printer service.
     */
    public void clearSavedPrinterName(){
        printerService.clearSavedPrinterName();
    }

    /**
     * Forwards the font name to the printer service.
     */
    public void saveFontName(String fontName){
        printerService.saveFontName(fontName);
    }

    /**
     * The fiscal receipt methods (last fiscal, fiscal, repeated, correction) pass the fiscal
     * transaction set from `FiscalDataHolder`, which `init` sets up. Slip, X and Z reports pass
     * their own sets, while the reconciliation, report-check, shift and template methods pass
     * none.
     */
    public void printLastFiscalCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler, FiscalReceiptType fiscalReceiptType) {
        printerService.printLastFiscalCheck(printReceiptTransactionHandler,
                FiscalDataHolder.getFiscalTransactionSet(),
                fiscalReceiptType);
    }

    public void printFiscalCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalFiscalData internalFiscalData) {
        printerService.printFiscalCheck(printReceiptTransactionHandler,
                internalFiscalData,
                FiscalDataHolder.getFiscalTransactionSet());
    }

    public void printRepeatedCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalRepeatData internalRepeatData, PrinterInformationCheck printerInformationCheck) {
        printerService.printRepeatedCheck(printReceiptTransactionHandler, internalRepeatData, printerInformationCheck, FiscalDataHolder.getFiscalTransactionSet());
    }

    /**
     * Uses the slip report set rather than the fiscal transaction set.
     */
    public void printSlipCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalSlipData internalSlipData) {
        printerService.printSlipCheck(printReceiptTransactionHandler,
                internalSlipData,
                FiscalDataHolder.getSlipReportSet());
    }

    /**
     * Uses the X report set from `FiscalDataHolder`.
     */
    public void printReportX(PrintReceiptTransactionHandler printReceiptTransactionHandler) {
        printerService.printReportX(printReceiptTransactionHandler,
                FiscalDataHolder.getXReportSet());
    }

    /**
     * Uses the Z report set from `FiscalDataHolder`.
     */
    public void printReportZ(PrintReceiptTransactionHandler printReceiptTransactionHandler) {
        printerService.printReportZ(printReceiptTransactionHandler,
                FiscalDataHolder.getZReportSet());
    }

    /**
     * The short and full reconciliation reports take only the caller's data.
     */
    public void printReconciliationShortReport(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalReconciliationData internalReconciliationData){
        printerService.printReconciliationShortReport(printReceiptTransactionHandler,
                internalReconciliationData);
    }

    public void printReconciliationFullReport(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalReconciliationData internalReconciliationData){
        printerService.printReconciliationFullReport(printReceiptTransactionHandler,
                internalReconciliationData);
    }

    /**
     * The correction data is printed with the fiscal transaction set, like ordinary fiscal
     * receipts.
     */
    public void printCorrectionCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler, InternalCorrectionData internalCorrectionData) {
        printerService.printCorrectionCheck(printReceiptTransactionHandler,
                internalCorrectionData,
                FiscalDataHolder.getFiscalTransactionSet());
    }

    public void printReportCheck(PrintReceiptTransactionHandler printReceiptTransactionHandler) {
        printerService.printReportCheck(printReceiptTransactionHandler);
    }

    public void printReportShift(PrintReceiptTransactionHandler printReceiptTransactionHandler){
        printerService.printReportShift(printReceiptTransactionHandler);
    }

    /**
     * Forwards to the printer service's `setSelectedDevice`.
     */
    public void setSelectedPrinter(String printer) {
        printerService.setSelectedDevice(printer);
    }

    /**
     * Both the DTO and the handler go to `completeTransactionPrinting`.
     */
    public void completePrinting(PrintingCheckDto printingCheckDto, PrintReceiptTransactionHandler printReceiptTransactionHandler) {
        printerService.completeTransactionPrinting(printingCheckDto, printReceiptTransactionHandler);
    }

    /**
     * Reads straight from the shared holder's workflow data, with no service call and no
     * authorization check, as does `getRegisterWorkFlow`.
     */
    public List<WorkFlow> getPaymentWorkFlow() {
        return dynamicDataHolder.getWorkFlowDataHolder().getPaymentWorkFlowList();
    }

    public List<WorkFlow> getRegisterWorkFlow() {
        return dynamicDataHolder.getWorkFlowDataHolder().getRegisterWorkFlowList();
    }

    /**
     * Clears the internal data held by the external application service, the same service that the
     * getters below read from.
     */
    public void clearExternalApplicationInternalData() {
        externalApplicationService.clearInternalData();
    }

    public boolean isCallExternalApplication() {
        return externalApplicationService.isCallExternalApplication();
    }

    /**
     * All four strings are passed positionally to the external application service in this order.
     */
    public void saveTransactionData(String jsonRequest,
                                    String jsonResponse,
                                    String callerPackage,
                                    String requestId) {
        externalApplicationService.saveTransactionData(jsonRequest, jsonResponse, callerPackage, requestId);
    }

    /**
     * These getters only forward to the external application service and apply no authorization
     * check. `getExternalApiLogin` maps to `getLogin` and `getJsonApplicationData` to
     * `getJsonResponse`.
     */
    public String getToken() {
        return externalApplicationService.getToken();
    }

    public String getPassword() {
        return externalApplicationService.getPassword();
    }

    public String getExternalApiLogin() {
        return externalApplicationService.getLogin();
    }

    public Long getAmount() {
        return externalApplicationService.getAmount();
    }

    public ExtAppCardReaderContainer getExternalApiCardReaderData() {
        return externalApplicationService.getCardReaderData();
    }

    public List<GoodsData> getListOfGoodsData() {
        return externalApplicationService.getListOfGoodsData();
    }

    public TransactionNumber getNumberOfOperation() {
        return externalApplicationService.getNumberOfOperation();
    }

    public TypeOperationExtended getOperationType() {
        return externalApplicationService.getOperationType();
    }

    /**
     * Stores the server response, operation type and current step through the external application
     * service.
     */
    public void saveServerInformationForExternalApplication(ExtAppResponseDto extAppResponseDto,
                                                            ExtAppTypeOperation extAppTypeOperation,
                                                            ProcessStep currentStepState){
        externalApplicationService.saveServerInformationForExternalApplication(extAppResponseDto,
                extAppTypeOperation,
                currentStepState);
    }

    public String getJsonApplicationData() {
        return externalApplicationService.getJsonResponse();
    }

    public String getEMail() {
        return externalApplicationService.getEMail();
    }

    public String getCardNumber() {
        return externalApplicationService.getCardNumber();
    }

    public Long getRGid() {
        return externalApplicationService.getRGid();
    }

    public LimitTransactionList getLimitTransactionList() {
        return externalApplicationService.getLimitTransactionList();
    }

    /**
     * Returns false whenever not authorized; `configurationService` is asked only after
     * `isAuthorized` returns true. The same holds for `isPaymentInstrumentAccess` and
     * `hasPaymentInstruments`.
     */
    public boolean isPaymentInstrumentsAllowed(PIDataType piDataType) {
        return isAuthorized() && configurationService.isPaymentInstrumentsAllowed(piDataType);
    }

    public boolean isPaymentInstrumentAccess(PIDataType piDataType,
                                             PIDataTypeAccess piDataTypeAccess) {
        return isAuthorized() && configurationService.isPaymentInstrumentAccess(piDataType,
                piDataTypeAccess);
    }

    public boolean hasPaymentInstruments() {
        return isAuthorized() && configurationService.hasPaymentInstruments();
    }

    /**
     * Returns null rather than an empty configuration when not authorized.
     */
    public Configuration getConfiguration(){
        Configuration configuration = null;
        if (isAuthorized()) {
            configuration = configurationService.getConfiguration();
        }
        return configuration;
    }

    /**
     * Chains through the currency holder and its current currency without null checks, unlike
     * `saveCurrency`.
     */
    public String getCurrency3DigitCode() {
        return dynamicDataHolder.getCurrencyDataHolder().getCurrency().getCurrency3DigitCode();
    }

    public CurrencyDataHolder getCurrencyDataHolder() {
        return dynamicDataHolder.getCurrencyDataHolder();
    }

    /**
     * A null currency or a missing currency holder is ignored silently, leaving the current
     * currency unchanged.
     */
    public void saveCurrency(Currency currency) {
        if (currency != null && dynamicDataHolder.getCurrencyDataHolder() != null) {
            dynamicDataHolder.getCurrencyDataHolder().setCurrency(currency);
        }
    }

    /**
     * Does nothing while `printerService` is null, which is the case before `init`. Otherwise the
     * printer service gets the new type with the context and Umka flag kept from `init`.
     */
    public void updatePrinterModule(PrinterType printerType) {
        if (printerService != null) {
            printerService.updatePrinterModule(
                    printerType,
                    context,
                    configurationSettings.isUmkaEnabled());
        }
    }

    /**
     * Read from the `ServerTimeHolder` singleton set up in `init`.
     */
    public Date getServerTime() {
        return ServerTimeHolder.getInstance().getDate();
    }

    /**
     * The application identifier goes to the transaction service.
     */
    public void setApplicationIdentifier(ApplicationIdConv applicationIdConv) {
        transactionService.setApplicationIdentifier(applicationIdConv);
    }

    /**
     * Limit, offset and filter are passed positionally in that order.
     */
    public void getReconciliationsList(GetReconciliationsListDto getReconciliationsListDto,
                                       GetReconciliationsListHandler getReconciliationsListHandler) {
        transactionService.getReconciliationsList(getReconciliationsListDto.getLimit(),
                getReconciliationsListDto.getOffset(),
                getReconciliationsListDto.getFilterData(),
                getReconciliationsListHandler);
    }

    /**
     * Forwards to the service's `getReconciliationsDetails`.
     */
    public void getReconciliationDetails(GetReconciliationDetailsDto getReconciliationDetailsDto,
                                         GetReconciliationDetailsHandler reconciliationDetailsHandler) {
        transactionService.getReconciliationsDetails(getReconciliationDetailsDto,
                reconciliationDetailsHandler);
    }

    /**
     * Key type, alias and serial number are passed positionally in this order.
     */
    public void sendLoadTerminalKeysRequest(TerminalKeyType terminalKeyType,
                                            String alias,
                                            String serialNumber,
                                            SendLoadTerminalKeysRequestHandler sendLoadTerminalKeysRequestHandler) {
        cardReaderConfigurationService.sendLoadTerminalKeysRequest(terminalKeyType,
                alias,
                serialNumber,
                sendLoadTerminalKeysRequestHandler);
    }

    /**
     * The key, reader and handler go to the card reader configuration service.
     */
    public void loadTerminalKeys(TerminalKey terminalKey,
                                 CardReaderConv cardReaderConv,
                                 LoadTerminalKeysHandler loadTerminalKeysHandler) {
        cardReaderConfigurationService.loadTerminalKeys(terminalKey, cardReaderConv, loadTerminalKeysHandler);
    }

    /**
     * The screen input data goes last, after the handler.
     */
    public void scanBarCode(CardReaderConv cardReaderConv,
                            ScanBarCodeHandler scanBarCodeHandler,
                            ScanBarCodeScreenDataInput scanBarCodeScreenDataInput) {
        cardReaderConfigurationService.scanBarCode(cardReaderConv, scanBarCodeHandler, scanBarCodeScreenDataInput);
    }

    /**
     * The reader and handler go to the card reader configuration service.
     */
    public void completeCardReaderOperation(CardReaderConv cardReaderConv,
                                            CompleteCardReaderOperationHandler completeCardReaderOperationHandler) {
        cardReaderConfigurationService.completeCardReaderOperation(cardReaderConv, completeCardReaderOperationHandler);
    }

    /**
     * The fiscal module check result comes back through the print handler.
     */
    public void checkFiscalModule(PrintReceiptTransactionHandler printReceiptTransactionHandler) {
        printerService.checkFiscalModule(printReceiptTransactionHandler);
    }

    /**
     * Template printing takes only the caller's data, with no `FiscalDataHolder` set.
     */
    public void printTemplate(PrintReceiptTransactionHandler printReceiptTransactionHandler,
                              InternalTemplateData internalTemplateData) {
        printerService.printTemplate(printReceiptTransactionHandler, internalTemplateData);
    }

    /**
     * Card reading progress is reported through the card-reading flow handler.
     */
    public void getCardData(CurrentCardReaderDto currentCardReaderDto,
                            CardReadingTransactionFlowHandler cardReadingTransactionFlowHandler) {
        transactionService.getCardData(currentCardReaderDto, cardReadingTransactionFlowHandler);
    }

    /**
     * The introduction and the payout below go through the printer service with their own handlers
     * rather than a print handler.
     */
    public void sendIntroduction(SendIntroductionHandler sendIntroductionHandler,
                                 InternalIntroductionData internalIntroductionData) {
        printerService.sendIntroduction(sendIntroductionHandler, internalIntroductionData);
    }

    public void sendPayout(SendPayoutHandler sendPayoutHandler,
                           InternalPayoutData internalPayoutData) {
        printerService.sendPayout(sendPayoutHandler, internalPayoutData);
    }

    /**
     * Read directly from the external application service.
     */
    public GetDetailsData getGetDetailsData() {
        return externalApplicationService.getGetDetailsData();
    }

    /**
     * The virtual PIN keyboard data goes to the transaction service.
     */
    public void addAdditionalData(VirtualPinKeyboardData virtualPinKeyboardData) {
        transactionService.addAdditionalData(virtualPinKeyboardData);
    }

    /**
     * Reads the `ServerChoose` from the HTTP client configuration of the `RetrofitNetworkManager`
     * instance, which `init` sets up only for the JSON format.
     */
    public ServerChoose getServerChoose() {
        return RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose();
    }

    //Smartpos
    public Single<CommonResult<MacCalculationResult>> calculateMac(MacCalculationDto macCalculationDto) {
        // Each smartpos method returns the service's `Single` unchanged, so subscribing and
        // threading are left to the caller.
        return smartposService.calculateMac(macCalculationDto);
    }


    public Single<CommonResult<EncryptByCustomSessionKeyResult>> encryptByCustomKey(EncryptByCustomSessionKeyDto encryptByCustomSessionKeyDto) {
        return smartposService.encryptByCustomKey(encryptByCustomSessionKeyDto);
    }

    /**
     * The `CommonResult` payload type is `Object` for key loading.
     */
    public Single<CommonResult<Object>> loadKey(LoadKeyDto loadKeyDto) {
        return smartposService.loadKey(loadKeyDto);
    }

    /**
     * Returns the KCV check from the smartpos service as a `Single`.
     */
    public Single<CommonResult<CheckKcvResult>> checkKcv(CheckKcvDto checkKcvDto) {
        return smartposService.checkKcv(checkKcvDto);
    }
}
