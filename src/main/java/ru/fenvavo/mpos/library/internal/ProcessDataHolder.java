/*
 * Keeps a process's shared working state in five ConcurrentHashMap instances keyed by private
 * string constants: login and session values, card reader and printer choices, the data of the
 * transaction in progress, list paging and filter settings, and workflow parameter lists. Almost
 * every setter routes through updateOrRemoveData, so passing null or an empty collection deletes
 * the entry instead of storing it. Each getter casts the stored Object back to its setter's type,
 * and many substitute a default such as 0, false, UNKNOWN or a new empty object when the key is
 * absent. clearAllData empties every map in turn, after which every getter returns its
 * absent-value result. Single reads and writes go through the concurrent maps, but no method makes
 * a change across several maps atomic.
 */
package ru.fenvavo.mpos.library.internal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardTransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInternalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalData;

/**
 * The holder starts with every key absent, so each getter returns its default until the matching
 * setter runs; all state lives in the maps below and nothing else is kept between calls.
 */
public class ProcessDataHolder {
    /**
     * Session and configuration values such as credentials, tokens, reader and printer selections,
     * terminal key, currency and counters; their setters use updateOrRemoveDataInDataMap or pass
     * dataMap to updateOrRemoveData directly, which has the same effect.
     */
    private final ConcurrentHashMap<String, Object> dataMap = new ConcurrentHashMap<String, Object>();
    /**
     * Values tied to the transaction in progress, such as amount, type, reader to use, user
     * contact data, wait flags, printing data and the Activity reference.
     */
    private final ConcurrentHashMap<String, Object> transactionDataMap = new ConcurrentHashMap<>();
    /**
     * Typed as List<WorkFlowParameter> so the register and payment parameter lists come back
     * without a cast; because an empty list removes the entry, both getters return null for unset
     * and for empty alike.
     */
    private final ConcurrentHashMap<String, List<WorkFlowParameter>> workFlowParametersMap = new ConcurrentHashMap<>();
    /**
     * Paging limits and offsets, the list operation type and the two filter objects used when
     * requesting element lists.
     */
    private final ConcurrentHashMap<String, Object> getElementsFilterMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> configurationMap = new ConcurrentHashMap<>();

    /**
     * The keys are private, so a value can enter a map only through the typed setter that owns its
     * key, which is what keeps each getter's cast from failing; a key only needs to be unique
     * within the map it is used with.
     */
    private static final String SELECTED_TRANSACTION_KEY = "selectedTransaction";
    private static final String LOGIN_KEY = "login";
    private static final String PASSWORD_KEY = "password";
    private static final String TOKEN_KEY = "token";
    private static final String PUSH_TOKEN_KEY = "pushToken";
    private static final String SESSION_KEY = "session";
    private static final String OLD_PASSWORD_KEY = "oldPassword";
    private static final String NEW_PASSWORD_KEY = "newPassword";
    private static final String CARD_READER_CODE_KEY = "cardReaderCode";
    private static final String CARD_READER_PIN_KEY = "cardReaderPin";
    private static final String MOBILE_TERMINAL_ID_KEY = "mobileTerminalId";
    private static final String OPERATIONAL_DAY_NUMBER_KEY = "operationalDayNumber";
    private static final String SELECTED_CARD_READER_KEY = "selectedCardReader";
    private static final String PRINTER_SERIAL_NUMBER_KEY = "printerSerialNumber";
    private static final String CARD_READER_SERIAL_NUMBER_KEY = "cardReaderSerialNumber";
    private static final String CARD_READER_KEY_SERIAL_NUMBER_KEY = "cardReaderKeySerialNumber";
    private static final String CARD_READER_FIRMWARE_INFORMATION_KEY = "cardReaderFirmwareInformation";
    private static final String SELECTED_PRINTER_KEY = "selectedPrinter";
    private static final String PRINTER_GOODS_KEY = "printerGoodsData";
    private static final String PRINTER_INPUT_DATA_KEY = "printerInputData";
    private static final String PRINTER_INFORMATION_DATA_KEY = "printerInformationData";
    private static final String PRINTING_TYPE_KEY = "printingType";
    private static final String PAYMENT_WORK_FLOW_KEY = "paymentWorkFlow";
    private static final String CARD_OPERATION_FILTER_DATA = "CardoperationFilterData";
    private static final String OPERATION_FILTER_DATA = "operationFilterData";
    private static final String ONLINE_TAG__KEY = "onlinetag";
    private static final String ACTIVATION_CODE_KEY = "activationCode";
    private static final String ACTIVATION_TYPE_KEY = "activationType";
    private static final String AUTHORIZATION_CARD_READER_TYPE = "activationCardReaderType";
    private static final String COMMAND_REPEATS_NUMBER = "CommandRepeatsNumber";
    private static final String REGISTER_WORKFLOW_PARAMETERS_KEY = "registerWorkFlowParameters";
    private static final String REGISTER_REQUEST_DATA_KEY = "registerRequestData";
    private static final String PAYMENT_WORKFLOW_PARAMETERS_KEY = "paymentWorkFlowParameters";
    private static final String TRANSACTION_AMOUNT_KEY = "transactionAmount";
    private static final String TRANSACTION_BAR_CODE_KEY = "transactionBarCode";
    private static final String DESTINATION_KEY = "destination";
    private static final String REQUESTED_WORKFLOW_STEP = "transactionRequestedStep";
    private static final String TRANSACTION_TYPE_KEY = "transactionType";
    private static final String RECONCILIATION_ID = "ReconciliationId";
    private static final String SELECTED_CURRENCY_KEY = "SelectedCurrencyKey";
    private static final String CONFIGURATION_LOAD_TERMINAL_KEY_STEP = "ConfigurationLoadTermiinalKeyStep";
    private static final String TRANSACTION_ACTIVITY_KEY = "transactionActivity";
    private static final String IS_REQUIRED_STATU_TRANSACTION = "isRequiredStatusTransaction";
    private static final String FULL_NAME_KEY = "fullName";
    private static final String LIST_LIMIT_KEY = "listLimit";
    private static final String LIST_LIMIT_KEY_USERS = "listLimitUsers";
    private static final String LIST_OFFSET_KEY = "listOffset";
    private static final String LIST_OFFSET_KEY_USERS = "listOffsetUsers";
    private static final String TRANSACTION_NUMBER_KEY = "transactionNumber";
    private static final String EXTERNAL_LAST_REVERSAL_DATA_KEY = "externalLastReversalData";
    private static final String LIST_GET_OPERATION_TYPE_KEY = "listGetOperationTypeKey";
    private static final String SKIP_COMPLETE_TRANSACTION = "skipCompleteTransaction";
    private static final String TRANSACTION_RECONCILIATION_REQUIRED_KEY = "transactionReconciliationRequired";
    private static final String TRANSACTION_REVERT_MODE_KEY = "transactionRevertModeKey";
    private static final String TRANSACTION_REFUND_TYPE_KEY = "transactionRefundTypeKey";
    private static final String CONFIGURATION_TERMINAL_KEY = "ConfigurationTermiinalKey";
    private static final String TRANSACTION_APPLICATION_IDENTIFIER = "transactionApplicationIdentifierToUse";
    private static final String PRINTER_SERIES_MODEL = "printerSeries";
    private static final String TRANSACTION_MONEY_INTERACTION_TYPE_KEY = "transactionMoneyInteractionType";
    private static final String TRANSACTION_REGISTERED_CARD_READERS_KEY = "transactionRegisteredCardReaders";
    private static final String TRANSACTION_CARD_READER_TO_USE_KEY = "transactionCardReaderToUse";
    private static final String TRANSACTION_DEVICE_TO_USE_KEY = "transactionDeviceToUse";
    private static final String TRANSACTION_CARD_SHORT_PAN_KEY = "transactionCardShortPan";
    private static final String TRANSACTION_DATE_KEY = "transactionDate";
    private static final String TRANSACTION_WAIT_FOR_SEND_ONLINE_KEY = "transactionWaitForSendOnline";
    private static final String TRANSACTION_WAIT_FOR_USER_DATA_KEY = "transactionWaitForUserData";
    private static final String TRANSACTION_PIN_PAD_BUTTONS_CONTAINER_KEY = "transactionPinPadButtonsContainer";
    private static final String TRANSACTION_WAIT_FOR_USER_SIGNATURE_KEY = "transactionWaitForUserSignature";
    private static final String TRANSACTION_USER_SIGNATURE_KEY = "transactionUserSignature";
    private static final String TRANSACTION_USER_PHONE_KEY = "transactionUserPhone";
    private static final String TRANSACTION_USER_EMAIL_KEY = "transactionUserEmail";
    private static final String TRANSACTION_ECOM_QR_CODE_KEY = "transactionEcomQrCode";
    private static final String TRANSACTION_ECOM_FORM_URL_KEY = "transactionEcomFormUrlKey";
    private static final String TRANSACTION_PART_REFUND_ENABLED_KEY = "transactionPartRefundEnabled";
    private static final String INPUT_INTERNAL_DATA_KEY = "InternalData";

    /**
     * The maps are cleared one after another, not as one atomic step, so a reader on another
     * thread may see some maps already empty and others still filled. Afterwards ints read 0,
     * flags read false, the enum getters return UNKNOWN or SHOW, and most other getters return
     * null. This also drops the stored Activity reference and the credential strings.
     */
    public void clearAllData() {
        dataMap.clear();
        transactionDataMap.clear();
        workFlowParametersMap.clear();
        getElementsFilterMap.clear();
        configurationMap.clear();
    }

    /**
     * The stored value is an Integer boxed by setReconciliationId and the (int) cast unboxes it;
     * an absent key yields 0, so a stored 0 and no value at all read the same.
     */
    public int getReconciliationId() {
        return dataMap.get(RECONCILIATION_ID) != null ? (int) dataMap.get(RECONCILIATION_ID) : 0;
    }

    /**
     * The int is boxed before reaching the helper, so it is never null and is always stored,
     * including 0; only clearAllData removes this entry.
     */
    public void setReconciliationId(int reconciliationId) {
        updateOrRemoveDataInDataMap(RECONCILIATION_ID, reconciliationId);
    }

    /**
     * Same null-to-0 rule as getReconciliationId: after setCommandRepeatsNumber(3) this returns 3,
     * and after clearAllData it returns 0.
     */
    public int getCommandRepeatsNumber() {
        return dataMap.get(COMMAND_REPEATS_NUMBER) != null ? (int) dataMap.get(COMMAND_REPEATS_NUMBER) : 0;
    }

    public void setCommandRepeatsNumber(int commandRepeatsNumber) {
        updateOrRemoveData(dataMap, COMMAND_REPEATS_NUMBER, commandRepeatsNumber);
    }

    /**
     * Kept in transactionDataMap with the other per-transaction values; returns null when no
     * refund type has been set.
     */
    public RefundType getRefundType() {
        return transactionDataMap.get(TRANSACTION_REFUND_TYPE_KEY) != null ? (RefundType) transactionDataMap.get(TRANSACTION_REFUND_TYPE_KEY) : null;
    }

    public void setRefundType(RefundType refundType) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_REFUND_TYPE_KEY, refundType);
    }

    /**
     * The TerminalKey lives under CONFIGURATION_LOAD_TERMINAL_KEY_STEP in dataMap, the same key
     * setTerminalKey writes; null when unset.
     */
    public TerminalKey getTerminalKey() {
        return dataMap.get(CONFIGURATION_LOAD_TERMINAL_KEY_STEP) != null ? (TerminalKey) dataMap.get(CONFIGURATION_LOAD_TERMINAL_KEY_STEP) : null;
    }

    public void setTerminalKey(TerminalKey terminalKey) {
        updateOrRemoveDataInDataMap(CONFIGURATION_LOAD_TERMINAL_KEY_STEP, terminalKey);
    }


    /**
     * Returns null when no currency was selected or after setCurrency(null) removed the entry.
     */
    public Currency getCurrency() {
        return dataMap.get(SELECTED_CURRENCY_KEY) != null ? (Currency) dataMap.get(SELECTED_CURRENCY_KEY) : null;
    }

    public void setCurrency(Currency selectedCurrency) {
        updateOrRemoveDataInDataMap(SELECTED_CURRENCY_KEY, selectedCurrency);
    }

    /**
     * Plain cast with no default, so callers get null when no activation type was set.
     */
    public ActivationType getActivationType() {
        return (ActivationType) dataMap.get(ACTIVATION_TYPE_KEY);
    }

    public void setActivationType(ActivationType activationType) {
        updateOrRemoveDataInDataMap(ACTIVATION_TYPE_KEY, activationType);
    }

    /**
     * Returns the boxed Integer as stored, so callers get null rather than 0 when unset and must
     * check before unboxing.
     */
    public Integer getOperationalDayNumber() {
        return (Integer) dataMap.get(OPERATIONAL_DAY_NUMBER_KEY);
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        updateOrRemoveDataInDataMap(OPERATIONAL_DAY_NUMBER_KEY, operationalDayNumber);
    }

    /**
     * Although its key carries the TRANSACTION_ prefix, the revert mode is kept in dataMap
     * alongside the session values.
     */
    public RevertMode getRevertMode() {
        return (RevertMode) dataMap.get(TRANSACTION_REVERT_MODE_KEY);
    }

    public void setRevertMode(RevertMode revertMode) {
        updateOrRemoveDataInDataMap(TRANSACTION_REVERT_MODE_KEY, revertMode);
    }

    /**
     * Like getOperationalDayNumber, null when unset rather than 0.
     */
    public Integer getTransactionNumber() {
        return (Integer) dataMap.get(TRANSACTION_NUMBER_KEY);
    }

    public void setTransactionNumber(Integer transactionNumber) {
        updateOrRemoveDataInDataMap(TRANSACTION_NUMBER_KEY, transactionNumber);
    }

    public Integer getMobileTerminalId() {
        return (Integer) dataMap.get(MOBILE_TERMINAL_ID_KEY);
    }

    public void setMobileTerminalId(Integer mobileTerminalId) {
        updateOrRemoveDataInDataMap(MOBILE_TERMINAL_ID_KEY, mobileTerminalId);
    }

    /**
     * Declared as Boolean but never returns null: an absent entry and a stored FALSE both give
     * false.
     */
    public Boolean getRequiredStatusTransaction() {
        Boolean flag = (Boolean) dataMap.get(IS_REQUIRED_STATU_TRANSACTION);
        return flag != null && flag;
    }

    /**
     * The primitive is boxed, so false is stored as FALSE instead of removing the key; the getter
     * reads both cases as false.
     */
    public void setRequiredStatusTransaction(boolean flag) {
        updateOrRemoveDataInDataMap(IS_REQUIRED_STATU_TRANSACTION, flag);
    }

    public String getFullName() {
        return (String) dataMap.get(FULL_NAME_KEY);
    }

    public void setFullName(String fullName) {
        updateOrRemoveDataInDataMap(FULL_NAME_KEY, fullName);
    }

    public String getDestination() {
        return (String) dataMap.get(DESTINATION_KEY);
    }

    public void setDestination(String destination) {
        updateOrRemoveDataInDataMap(DESTINATION_KEY, destination);
    }

    public String getActivationCode() {
        return (String) dataMap.get(ACTIVATION_CODE_KEY);
    }

    public void setActivationCode(String activationCode) {
        updateOrRemoveDataInDataMap(ACTIVATION_CODE_KEY, activationCode);
    }

    public CardReaderType getAuthorizationCardReaderType() {
        return (CardReaderType) dataMap.get(AUTHORIZATION_CARD_READER_TYPE);
    }

    public void setAuthorizationCardReaderType(CardReaderType cardReaderType) {
        updateOrRemoveDataInDataMap(AUTHORIZATION_CARD_READER_TYPE, cardReaderType);
    }

    /**
     * Login, password, token and session strings are held as plain String references in dataMap
     * until replaced, set to null, or cleared by clearAllData.
     */
    public String getLogin() {
        return (String) dataMap.get(LOGIN_KEY);
    }

    public void setLogin(String login) {
        updateOrRemoveDataInDataMap(LOGIN_KEY, login);
    }

    public String getPassword() {
        return (String) dataMap.get(PASSWORD_KEY);
    }

    /**
     * Passing null removes the password entry; an empty string is not a Collection and is stored
     * as given.
     */
    public void setPassword(String password) {
        updateOrRemoveDataInDataMap(PASSWORD_KEY, password);
    }

    public String getToken() {
        return (String) dataMap.get(TOKEN_KEY);
    }

    public void setToken(String token) {
        updateOrRemoveDataInDataMap(TOKEN_KEY, token);
    }

    public String getPushToken() {
        return (String) dataMap.get(PUSH_TOKEN_KEY);
    }

    public void setPushToken(String pushToken) {
        updateOrRemoveDataInDataMap(PUSH_TOKEN_KEY, pushToken);
    }

    public String getSession() {
        return (String) dataMap.get(SESSION_KEY);
    }

    public void setSession(String session) {
        updateOrRemoveDataInDataMap(SESSION_KEY, session);
    }

    public String getOldPassword() {
        return (String) dataMap.get(OLD_PASSWORD_KEY);
    }

    public void setOldPassword(String oldPassword) {
        updateOrRemoveDataInDataMap(OLD_PASSWORD_KEY, oldPassword);
    }

    public String getNewPassword() {
        return (String) dataMap.get(NEW_PASSWORD_KEY);
    }

    public void setNewPassword(String newPassword) {
        updateOrRemoveDataInDataMap(NEW_PASSWORD_KEY, newPassword);
    }

    public String getCardReaderCode() {
        return (String) dataMap.get(CARD_READER_CODE_KEY);
    }

    public void setCardReaderCode(String cardReaderCode) {
        updateOrRemoveDataInDataMap(CARD_READER_CODE_KEY, cardReaderCode);
    }

    /**
     * The reader PIN is held the same way as the other credential strings, under its own key in
     * dataMap.
     */
    public String getCardReaderPin() {
        return (String) dataMap.get(CARD_READER_PIN_KEY);
    }

    public void setCardReaderPin(String cardReaderPin) {
        updateOrRemoveDataInDataMap(CARD_READER_PIN_KEY, cardReaderPin);
    }

    /**
     * Null when no step has been requested.
     */
    public String getRequestedWorkflowStep() {
        return (String) dataMap.get(REQUESTED_WORKFLOW_STEP);
    }

    public void setRequestedWorkflowStep(String requestedWorkflowStep) {
        updateOrRemoveDataInDataMap(REQUESTED_WORKFLOW_STEP, requestedWorkflowStep);
    }

    public String getCardReaderSerialNumber() {
        return (String) dataMap.get(CARD_READER_SERIAL_NUMBER_KEY);
    }

    public void setCardReaderSerialNumber(String cardReaderSerialNumber) {
        updateOrRemoveDataInDataMap(CARD_READER_SERIAL_NUMBER_KEY, cardReaderSerialNumber);
    }

    public String getCardReaderKeySerialNumber() {
        return (String) dataMap.get(CARD_READER_KEY_SERIAL_NUMBER_KEY);
    }

    public void setCardReaderKeySerialNumber(String cardReaderKeySerialNumber) {
        updateOrRemoveDataInDataMap(CARD_READER_KEY_SERIAL_NUMBER_KEY, cardReaderKeySerialNumber);
    }

    public String getCardReaderFirmwareInformation() {
        return (String) dataMap.get(CARD_READER_FIRMWARE_INFORMATION_KEY);
    }

    public void setCardReaderFirmwareInformation(String cardReaderFirmwareInformation) {
        updateOrRemoveDataInDataMap(CARD_READER_FIRMWARE_INFORMATION_KEY, cardReaderFirmwareInformation);
    }

    /**
     * The selected reader and printer are held as String values, separate from the Reader objects
     * kept in transactionDataMap.
     */
    public String getSelectedCardReader() {
        return (String) dataMap.get(SELECTED_CARD_READER_KEY);
    }

    public void setSelectedCardReader(String selectedCardReader) {
        updateOrRemoveDataInDataMap(SELECTED_CARD_READER_KEY, selectedCardReader);
    }

    public String getSelectedPrinter() {
        return (String) dataMap.get(SELECTED_PRINTER_KEY);
    }

    public void setSelectedPrinter(String selectedPrinter) {
        updateOrRemoveDataInDataMap(SELECTED_PRINTER_KEY, selectedPrinter);
    }

    public PrinterSeries getPrinterSeriesModel() {
        return (PrinterSeries) dataMap.get(PRINTER_SERIES_MODEL);
    }

    public void setPrinterSeriesModel(PrinterSeries printerSeries) {
        updateOrRemoveDataInDataMap(PRINTER_SERIES_MODEL, printerSeries);
    }

    /**
     * Additional transaction data is stored under PRINTER_GOODS_KEY in transactionDataMap; this
     * getter and setAdditionalData are the only pair using that key.
     */
    public AdditionalTransactionData getAdditionalData() {
        return (AdditionalTransactionData) transactionDataMap.get(PRINTER_GOODS_KEY);
    }

    public void setAdditionalData(AdditionalTransactionData additionalData) {
        updateOrRemoveData(transactionDataMap,PRINTER_GOODS_KEY, additionalData);
    }

    public ExternalData getPrinterInputData() {
        return (ExternalData) transactionDataMap.get(PRINTER_INPUT_DATA_KEY);
    }

    public void setPrinterInputData(ExternalData printingData) {
        updateOrRemoveData(transactionDataMap, PRINTER_INPUT_DATA_KEY, printingData);
    }

    /**
     * toString on the stored String returns the same text; when unset the method returns null
     * without calling toString.
     */
    public String getPrinterSerialNumber() {
        return transactionDataMap.get(PRINTER_SERIAL_NUMBER_KEY) != null ? transactionDataMap.get(PRINTER_SERIAL_NUMBER_KEY).toString() : null;
    }

    public void setPrinterSerialNumber(String printerSerialNumber) {
        updateOrRemoveData(transactionDataMap, PRINTER_SERIAL_NUMBER_KEY, printerSerialNumber);
    }

    public PrinterInformationCheck getPrinterInformationCheck() {
        return (PrinterInformationCheck) transactionDataMap.get(PRINTER_INFORMATION_DATA_KEY);
    }

    public void setPrinterInformationCheck(PrinterInformationCheck printerInformationCheck) {
        updateOrRemoveData(transactionDataMap, PRINTER_INFORMATION_DATA_KEY, printerInformationCheck);
    }

    /**
     * Unlike the other flag getters this returns the boxed value as stored, so it is null when
     * unset and callers must handle that before unboxing.
     */
    public Boolean getOnlineTag() {
        return (Boolean) dataMap.get(ONLINE_TAG__KEY);
    }

    public void setOnlineTag(Boolean onlineTag) {
        updateOrRemoveDataInDataMap(ONLINE_TAG__KEY, onlineTag);
    }

    /**
     * Returns the stored list instance itself, so changes a caller makes to it are seen by later
     * readers; null when unset or when an empty list was set.
     */
    public List<WorkFlowParameter> getRegisterWorkFlowParameters() {
        return workFlowParametersMap.get(REGISTER_WORKFLOW_PARAMETERS_KEY);
    }

    /**
     * An empty list is treated like null and removes the entry.
     */
    public void setRegisterWorkflowParameters(List<WorkFlowParameter> registerWorkflowParameters) {
        updateOrRemoveData(workFlowParametersMap, REGISTER_WORKFLOW_PARAMETERS_KEY, registerWorkflowParameters);
    }

    /**
     * An absent entry maps to UNKNOWN, so the getter never returns null; setting null therefore
     * also reads back as UNKNOWN.
     */
    public TransactionMoneyInteractionType getTransactionMoneyInteractionType() {
        TransactionMoneyInteractionType transactionPurpose = (TransactionMoneyInteractionType) transactionDataMap.get(TRANSACTION_MONEY_INTERACTION_TYPE_KEY);
        return transactionPurpose != null ? transactionPurpose : TransactionMoneyInteractionType.UNKNOWN;
    }

    public void setTransactionMoneyInteractionType(TransactionMoneyInteractionType transactionPurpose) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_MONEY_INTERACTION_TYPE_KEY, transactionPurpose);
    }

    /**
     * Same UNKNOWN fallback as getTransactionMoneyInteractionType.
     */
    public PrintingType getPrintingType() {
        PrintingType printingType = (PrintingType) transactionDataMap.get(PRINTING_TYPE_KEY);
        return printingType != null ? printingType : PrintingType.UNKNOWN;
    }

    public void setPrintingType(PrintingType printingType) {
        updateOrRemoveData(transactionDataMap, PRINTING_TYPE_KEY, printingType);
    }

    /**
     * Same UNKNOWN fallback; callers can test for UNKNOWN instead of null.
     */
    public TransactionTypeConv getTransactionType() {
        TransactionTypeConv transactionTypeConv = (TransactionTypeConv) transactionDataMap.get(TRANSACTION_TYPE_KEY);
        return transactionTypeConv != null ? transactionTypeConv : TransactionTypeConv.UNKNOWN;
    }

    public void setTransactionType(TransactionTypeConv transactionTypeConv) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_TYPE_KEY, transactionTypeConv);
    }

    public List<WorkFlowParameter> getPaymentWorkFlowParameters() {
        return workFlowParametersMap.get(PAYMENT_WORKFLOW_PARAMETERS_KEY);
    }

    public void setPaymentWorkflowParameters(List<WorkFlowParameter> paymentWorkflowParameters) {
        updateOrRemoveData(workFlowParametersMap, PAYMENT_WORKFLOW_PARAMETERS_KEY, paymentWorkflowParameters);
    }

    /**
     * Unset reads as 0L. The setter takes a primitive long and always stores it, so
     * setTransactionAmount(0) stores 0L and a zero amount cannot be told apart from no amount.
     */
    public Long getTransactionAmount() {
        Long amount = (Long) transactionDataMap.get(TRANSACTION_AMOUNT_KEY);
        return amount != null ? amount : 0L;
    }

    public void setTransactionAmount(long transactionAmount) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_AMOUNT_KEY, transactionAmount);
    }

    /**
     * When the entry is absent, a new IdentityCodeType is built on each call and not stored, so
     * changes to that object are lost; only an object passed to setTransactionBarCode persists.
     */
    public IdentityCodeType getTransactionBarCode() {
        return transactionDataMap.get(TRANSACTION_BAR_CODE_KEY) == null ? new IdentityCodeType() : (IdentityCodeType) transactionDataMap.get(TRANSACTION_BAR_CODE_KEY);
    }

    public void setTransactionBarCode(IdentityCodeType transactionBarCode) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_BAR_CODE_KEY, transactionBarCode);
    }

    public WorkFlow getPaymentWorkFlow() {
        return (WorkFlow) transactionDataMap.get(PAYMENT_WORK_FLOW_KEY);
    }

    public void setPaymentWorkFlow(WorkFlow paymentWorkFlow) {
        updateOrRemoveData(transactionDataMap, PAYMENT_WORK_FLOW_KEY, paymentWorkFlow);
    }

    /**
     * Null until setSelectedTransaction stores a transaction.
     */
    public Transaction getSelectedTransaction() {
        return (Transaction) transactionDataMap.get(SELECTED_TRANSACTION_KEY);
    }

    public void setSelectedTransaction(Transaction selectedTransaction) {
        updateOrRemoveData(transactionDataMap, SELECTED_TRANSACTION_KEY, selectedTransaction);
    }

    /**
     * The stored Object is cast unchecked to List<Reader>. When absent, a fresh ArrayList is
     * returned without being stored, so adding to it registers nothing; since an empty list passed
     * to the setter removes the entry, a stored list had at least one reader when set.
     */
    public List<Reader> getRegisteredCardReaders() {
        List<Reader> registeredCardReaders = (List<Reader>) transactionDataMap.get(TRANSACTION_REGISTERED_CARD_READERS_KEY);
        return registeredCardReaders != null ? registeredCardReaders : new ArrayList<Reader>();
    }

    public void setRegisteredCardReaders(List<Reader> readers) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_REGISTERED_CARD_READERS_KEY, readers);
    }

    /**
     * The chosen Reader and the CardReaderConv from getDeviceToUse sit under separate keys and are
     * set independently of each other.
     */
    public Reader getCardReaderToUse() {
        return (Reader) transactionDataMap.get(TRANSACTION_CARD_READER_TO_USE_KEY);
    }

    public void setCardReaderToUse(Reader cardReaderToUse) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_CARD_READER_TO_USE_KEY, cardReaderToUse);
    }

    public CardReaderConv getDeviceToUse() {
        return (CardReaderConv) transactionDataMap.get(TRANSACTION_DEVICE_TO_USE_KEY);
    }

    public void setDeviceToUse(CardReaderConv transactionDeviceToUse) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_DEVICE_TO_USE_KEY, transactionDeviceToUse);
    }

    public String getCardShortPan() {
        return (String) transactionDataMap.get(TRANSACTION_CARD_SHORT_PAN_KEY);
    }

    public void setCardShortPan(String cardShortPan) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_CARD_SHORT_PAN_KEY, cardShortPan);
    }

    /**
     * Returns the Date reference as it was stored, or null when unset.
     */
    public Date getTransactionDate() {
        return (Date) transactionDataMap.get(TRANSACTION_DATE_KEY);
    }

    public void setTransactionDate(Date transactionDate) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_DATE_KEY, transactionDate);
    }

    /**
     * An absent entry reads as false; passing null to the setter removes the key, which also reads
     * as false.
     */
    public boolean getWaitForSendTransactionOnline() {
        Boolean waitFlag = (Boolean) transactionDataMap.get(TRANSACTION_WAIT_FOR_SEND_ONLINE_KEY);
        return waitFlag != null && waitFlag;
    }

    public void setWaitForSendTransactionOnline(Boolean waitFlag) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_WAIT_FOR_SEND_ONLINE_KEY, waitFlag);
    }

    public boolean getWaitForUserData() {
        Boolean waitFlag = (Boolean) transactionDataMap.get(TRANSACTION_WAIT_FOR_USER_DATA_KEY);
        return waitFlag != null && waitFlag;
    }

    public void setWaitForUserData(Boolean waitFlag) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_WAIT_FOR_USER_DATA_KEY, waitFlag);
    }

    /**
     * Same false-when-absent rule as the other transaction wait flags.
     */
    public boolean isReconciliationRequired() {
        Boolean waitFlag = (Boolean) transactionDataMap.get(TRANSACTION_RECONCILIATION_REQUIRED_KEY);
        return waitFlag != null && waitFlag;
    }

    public void setReconciliationRequired(Boolean reconciliationRequired) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_RECONCILIATION_REQUIRED_KEY, reconciliationRequired);
    }

    public ButtonKeyboardDto getButtonKeyboard() {
        return (ButtonKeyboardDto) transactionDataMap.get(TRANSACTION_PIN_PAD_BUTTONS_CONTAINER_KEY);
    }

    public void setButtonKeyboard(ButtonKeyboardDto buttonKeyboard) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_PIN_PAD_BUTTONS_CONTAINER_KEY, buttonKeyboard);
    }

    /**
     * Holds a strong reference to the Activity in transactionDataMap until setActivity(null) or
     * clearAllData removes it.
     */
    public Activity getActivity() {
        return (Activity) transactionDataMap.get(TRANSACTION_ACTIVITY_KEY);
    }

    public void setActivity(Activity activity) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_ACTIVITY_KEY, activity);
    }

    public boolean getWaitForUserSignature() {
        Boolean waitFlag = (Boolean) transactionDataMap.get(TRANSACTION_WAIT_FOR_USER_SIGNATURE_KEY);
        return waitFlag != null && waitFlag;
    }

    public void setWaitForUserSignature(Boolean waitFlag) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_WAIT_FOR_USER_SIGNATURE_KEY, waitFlag);
    }

    /**
     * The signature is stored as a String exactly as the setter received it; null when unset.
     */
    public String getUserSignature() {
        return (String) transactionDataMap.get(TRANSACTION_USER_SIGNATURE_KEY);
    }

    public void setUserSignature(String userSignature) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_USER_SIGNATURE_KEY, userSignature);
    }

    public String getUserPhone() {
        return (String) transactionDataMap.get(TRANSACTION_USER_PHONE_KEY);
    }

    public void setUserPhone(String userPhone) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_USER_PHONE_KEY, userPhone);
    }

    public String getUserEmail() {
        return (String) transactionDataMap.get(TRANSACTION_USER_EMAIL_KEY);
    }

    public void setUserEmail(String userEmail) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_USER_EMAIL_KEY, userEmail);
    }

    public String getEcomQrCode() {
        return (String) transactionDataMap.get(TRANSACTION_ECOM_QR_CODE_KEY);
    }

    public void setEcomQrCode(String ecomQrCode) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_ECOM_QR_CODE_KEY, ecomQrCode);
    }

    public String getEcomFormUrl() {
        return (String) transactionDataMap.get(TRANSACTION_ECOM_FORM_URL_KEY);
    }

    public void setEcomFormUrl(String ecomFormUrl) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_ECOM_FORM_URL_KEY, ecomFormUrl);
    }

    /**
     * An absent entry reads as false; the setter takes a primitive, so false is stored rather than
     * removed.
     */
    public boolean isPartRefundEnabled() {
        Boolean flag = (Boolean) transactionDataMap.get(TRANSACTION_PART_REFUND_ENABLED_KEY);
        return flag != null ? flag : false;
    }

    public void setPartRefundEnabled(boolean enabled) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_PART_REFUND_ENABLED_KEY, enabled);
    }

    public void setExternalLastReversal(Boolean flag) {
        updateOrRemoveData(transactionDataMap, EXTERNAL_LAST_REVERSAL_DATA_KEY, flag);
    }

    /**
     * Declared as Boolean but never returns null, since an absent entry becomes false.
     */
    public Boolean isExternalLastReversal() {
        Object flag = transactionDataMap.get(EXTERNAL_LAST_REVERSAL_DATA_KEY);
        return flag != null ? (Boolean) flag : false;
    }

    /**
     * The first ternary yields null when absent and the second turns that into 0: after
     * setLimit(20) this returns 20, and after clearAllData it returns 0.
     */
    public int getLimit() {
        Integer limit = getElementsFilterMap.get(LIST_LIMIT_KEY) != null ? (Integer) getElementsFilterMap.get(LIST_LIMIT_KEY) : null;
        return limit != null ? limit : 0;
    }

    public void setLimit(int limit) {
        updateOrRemoveData(getElementsFilterMap, LIST_LIMIT_KEY, limit);
    }

    /**
     * The user list keeps its own limit key, so it pages independently of the limit from getLimit.
     */
    public int getLimitUsers() {
        Integer limitUsers = getElementsFilterMap.get(LIST_LIMIT_KEY_USERS) != null ? (Integer) getElementsFilterMap.get(LIST_LIMIT_KEY_USERS) : null;
        return limitUsers != null ? limitUsers : 0;
    }

    public void setLimitUsers(int limitUsers) {
        updateOrRemoveData(getElementsFilterMap, LIST_LIMIT_KEY_USERS, limitUsers);
    }

    /**
     * An absent entry reads as false.
     */
    public boolean getSkipCompleteTransaction() {
        Boolean flag = (Boolean) transactionDataMap.get(SKIP_COMPLETE_TRANSACTION);
        return flag != null ? flag : false;
    }

    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        updateOrRemoveData(transactionDataMap, SKIP_COMPLETE_TRANSACTION, skipCompleteTransaction);
    }

    /**
     * Defaults to GetOperationType.SHOW rather than null when no type has been set.
     */
    public GetOperationType getListOperationType() {
        GetOperationType type = getElementsFilterMap.get(LIST_GET_OPERATION_TYPE_KEY) != null ? (GetOperationType) getElementsFilterMap.get(LIST_GET_OPERATION_TYPE_KEY) : null;
        return type != null ? type : GetOperationType.SHOW;
    }

    public void setListOperationType(GetOperationType type) {
        updateOrRemoveData(getElementsFilterMap, LIST_GET_OPERATION_TYPE_KEY, type);
    }

    /**
     * Offset defaults to 0 when unset, so an unset holder pages from the start.
     */
    public int getOffset() {
        Integer offset = getElementsFilterMap.get(LIST_OFFSET_KEY) != null ? (Integer) getElementsFilterMap.get(LIST_OFFSET_KEY) : null;
        return offset != null ? offset : 0;
    }

    public void setOffset(int offset) {
        updateOrRemoveData(getElementsFilterMap, LIST_OFFSET_KEY, offset);
    }

    public int getOffsetUsers() {
        Integer offset = getElementsFilterMap.get(LIST_OFFSET_KEY_USERS) != null ? (Integer) getElementsFilterMap.get(LIST_OFFSET_KEY_USERS) : null;
        return offset != null ? offset : 0;
    }

    public void setOffsetUsers(int offsetUsers) {
        updateOrRemoveData(getElementsFilterMap, LIST_OFFSET_KEY_USERS, offsetUsers);
    }

    /**
     * Calls updateOrRemoveData with dataMap directly; null removes the entry.
     */
    public RegisterRequestData getRegisterRequestData() {
        return (RegisterRequestData) dataMap.get(REGISTER_REQUEST_DATA_KEY);
    }

    public void setRegisterRequestData(RegisterRequestData registerRequestData) {
        updateOrRemoveData(dataMap, REGISTER_REQUEST_DATA_KEY, registerRequestData);
    }

    /**
     * Returns null only before any setOperationFilterData call or after clearAllData, because the
     * setter never removes the entry.
     */
    public TransactionFilterData getOperationFilterData() {
        return (TransactionFilterData) getElementsFilterMap.get(OPERATION_FILTER_DATA);
    }

    /**
     * Bypasses updateOrRemoveData: a null argument is replaced with an object built by a default
     * Builder, so the entry is always present after this call.
     */
    public void setOperationFilterData(TransactionFilterData filterData) {
        if (filterData == null) {
            filterData = new TransactionFilterData.Builder().build();
        }
        getElementsFilterMap.put(OPERATION_FILTER_DATA, filterData);
    }

    /**
     * Paired with setCardOperationFilterData despite the different name; both use
     * CARD_OPERATION_FILTER_DATA.
     */
    public CardTransactionFilterData getCardTransactionFilterData() {
        return (CardTransactionFilterData) getElementsFilterMap.get(CARD_OPERATION_FILTER_DATA);
    }

    /**
     * Same rule as setOperationFilterData: null becomes an object built by a default Builder, so
     * the entry is never removed here.
     */
    public void setCardOperationFilterData(CardTransactionFilterData filterData) {
        if (filterData == null) {
            filterData = new CardTransactionFilterData.Builder().build();
        }
        getElementsFilterMap.put(CARD_OPERATION_FILTER_DATA, filterData);
    }

    /**
     * Returns null when no application identifier has been set.
     */
    public ApplicationIdConv getApplicationIdentifier() {
        Object applicationIdentifier = transactionDataMap.get(TRANSACTION_APPLICATION_IDENTIFIER);
        return applicationIdentifier != null ? (ApplicationIdConv) applicationIdentifier : null;
    }

    public void setApplicationIdentifier(ApplicationIdConv applicationIdconv) {
        updateOrRemoveData(transactionDataMap, TRANSACTION_APPLICATION_IDENTIFIER, applicationIdconv);
    }

    /**
     * Shorthand for updateOrRemoveData targeting dataMap.
     */
    private void updateOrRemoveDataInDataMap(String key, Object object) {
        updateOrRemoveData(dataMap, key, object);
    }

    /**
     * Stores the value only when it is non-null and not an empty Collection; otherwise it removes
     * the key. ConcurrentHashMap throws NullPointerException on a null value, so this branch is
     * what lets setters accept null to clear an entry. A one-element list is put, while null or an
     * empty list removes; a non-collection such as an empty String is stored.
     */
    private <K, V> void updateOrRemoveData(ConcurrentHashMap<K, V> map, K key, V object) {
        if (object != null && (!(object instanceof Collection) || !((Collection<?>) object).isEmpty())) {
            map.put(key, object);
        } else {
            map.remove(key);
        }
    }

    /**
     * Fiscal printer internal data sits under INPUT_INTERNAL_DATA_KEY in transactionDataMap; null
     * when unset.
     */
    public FiscalPrinterInternalData getFiscalPrinterInternalData() {
        return (FiscalPrinterInternalData) transactionDataMap.get(INPUT_INTERNAL_DATA_KEY);
    }

    /**
     * Passing null removes the entry, after which the getter returns null.
     */
    public void setFiscalPrinterInternalData(FiscalPrinterInternalData data) {
        updateOrRemoveData(transactionDataMap, INPUT_INTERNAL_DATA_KEY, data);
    }
}
