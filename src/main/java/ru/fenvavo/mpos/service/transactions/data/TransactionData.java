/*
 * Holds everything known about one payment operation as a mutable record: amount and currency,
 * card read results, host reply codes, terminal and firm details, receipt and reversal settings,
 * and a lifecycle state object. Callers fill it one field at a time through setters as the
 * operation advances, and read it back through getters. No method checks one field against another
 * or derives one from another. The only logic is in the three state methods, which forward to the
 * owned TransactionState, and in toString, which renders each field declared here into a single
 * line.
 */
package ru.fenvavo.mpos.service.transactions.data;

import java.util.Date;

import ru.fenvavo.mpos.service.commons.utils.RefactorUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MifareDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class TransactionData extends SimpleCardTransactionData {

    private String cardPaymentSystemType;
    private String applicationId;
    private String applicationLabel;
    private String rrn;
    private String authorizationCode;
    private String hostResultCode;
    private String terminalCapabilities;
    private String terminalVerificationResults;
    private String transactionStatusInformation;
    private TransactionTypeConv transactionType;
    /**
     * Kept as a primitive long, so an amount that was never set reads as 0 rather than null,
     * unlike the wrapper-typed fields around it.
     */
    private long transactionAmount;
    private Currency transactionCurrency;

    private Date transactionDate;
    /**
     * These Boolean wrappers, and the ones further down, have three values: null means the field
     * was never set. Unboxing one into a boolean without a null check throws NullPointerException.
     */
    private Boolean fiscalCheckPrinted;
    private Boolean onlyContactOperation;
    private Boolean isRestartNeeded;

    private String transactionGeoLocation;
    private String terminalId;
    private String terminalExternalId;
    private String terminalName;

    private String firmId;
    private String firmExternalId;
    private String firmTitle;
    private String firmLegalName;
    private String firmAddress;
    private String firmPhone;
    private String firmWeb;
    private String firmInn;

    private String signature;
    private VerificationType verificationType;
    private String receiptNumber;
    private TransactionMoneyInteractionType moneyInteractionType;
    /**
     * Integer wrappers, so each of these numbers may be null until a setter assigns it.
     */
    private Integer transactionNumber;
    private Integer operationalDayNumber;
    private Integer mobileTerminalId;
    private Boolean reversible;
    private Boolean autoReversible;
    private Integer reversalAvailabilityLimit;
    /**
     * The starting point is stored twice, as a Date and as a separate string. Setting one does not
     * update the other.
     */
    private Date reversalAvailabilityStartingPoint;
    private String reversalAvailabilityStartingPointGMT;

    private String terminalReceipt;
    private Boolean isExternalReversalOfLastOperation;
    private String formUrl;
    /**
     * Primitive flag with an explicit default of false, so completion is skipped only after
     * setSkipCompleteTransaction(true).
     */
    private boolean skipCompleteTransaction = false;
    private String countryCode;
    private String email;
    private String phone;
    private String merchantCategoryCode;
    private String merchantNameAndLocation;
    /**
     * The only volatile field in the class, so a value set on one thread is visible to readers on
     * another without locking. No other field here has that guarantee.
     */
    private volatile CardTransTypeConv cardMethod;
    /**
     * Defaults to true, so fiscal printing stays allowed unless a caller turns it off.
     */
    private boolean fiscalPrintAllowed = true;
    /**
     * Defaults to false until setCashbox says otherwise.
     */
    private boolean cashbox = false;
    /**
     * Created together with the record and never reassigned, because no setter exists for it. The
     * three state methods and getTransactionState therefore all act on this one instance.
     */
    private TransactionState transactionState = new TransactionState();
    private String originalCardNumber;
    /**
     * May stay null. toString reads only the card UID from it.
     */
    private MifareDataConv mifareData;
    /**
     * May stay null. toString reads only the external id from it.
     */
    private ExternalProcessingFields externalProcessingFields;

    /**
     * Passes null for each of the three superclass constructor arguments. Every field declared
     * here starts at its Java default or at the initializer on its declaration.
     */
    public TransactionData() {
        super(null, null, null);
    }

    public String getOriginalCardNumber() {
        return originalCardNumber;
    }

    public void setOriginalCardNumber(String originalCardNumber) {
        this.originalCardNumber = originalCardNumber;
    }

    /**
     * Forwards to the owned TransactionState. What the transition changes is decided there, not in
     * this record.
     */
    public void processingConfirmation() {
        transactionState.processingConfirmation();
    }

    /**
     * Forwards to the owned TransactionState, like processingConfirmation and
     * cardReaderConfirming.
     */
    public void cardReaderDeclining() {
        transactionState.cardReaderDeclining();
    }

    /**
     * Forwards to the owned TransactionState, the counterpart of cardReaderDeclining.
     */
    public void cardReaderConfirming() {
        transactionState.cardReaderConfirming();
    }

    /**
     * Returns the live state object, not a copy. Transitions made through it appear in this record
     * and in toString.
     */
    public TransactionState getTransactionState() {
        return this.transactionState;
    }

    public boolean isFiscalPrintAllowed() {
        return fiscalPrintAllowed;
    }

    public void setFiscalPrintAllowed(boolean fiscalPrintAllowed) {
        this.fiscalPrintAllowed = fiscalPrintAllowed;
    }

    public boolean isCashbox() {
        return cashbox;
    }

    public void setCashbox(boolean cashbox) {
        this.cashbox = cashbox;
    }

    /**
     * Volatile read, so it sees the latest value written by any thread.
     */
    public CardTransTypeConv getCardMethod() {
        return cardMethod;
    }

    /**
     * Volatile write, which is published at once to other threads that call getCardMethod.
     */
    public void setCardMethod(CardTransTypeConv cardMethod) {
        this.cardMethod = cardMethod;
    }

    /**
     * The property name restartNeeded differs from the field isRestartNeeded. Returns null when
     * the value was never set.
     */
    public Boolean getRestartNeeded() {
        return isRestartNeeded;
    }

    public void setRestartNeeded(Boolean restartNeeded) {
        isRestartNeeded = restartNeeded;
    }

    public String getFormUrl() {
        return formUrl;
    }

    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public void setTerminalVerificationResults(String terminalVerificationResults) {
        this.terminalVerificationResults = terminalVerificationResults;
    }

    public String getTransactionStatusInformation() {
        return transactionStatusInformation;
    }

    public void setTransactionStatusInformation(String transactionStatusInformation) {
        this.transactionStatusInformation = transactionStatusInformation;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Returns 0 when the amount was never set. This class does not fix the unit of the amount.
     */
    public long getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    /**
     * Null is accepted. toString prints null for the currency in that case instead of calling
     * getCurrency3DigitCode.
     */
    public void setTransactionCurrency(Currency transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    /**
     * Returns the stored Date object itself, so mutating the result changes this record's date.
     */
    public Date getTransactionDate() {
        return transactionDate;
    }

    /**
     * Stores the caller's Date object without copying it, so later changes the caller makes to it
     * show up here.
     */
    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getCardPaymentSystemType() {
        return cardPaymentSystemType;
    }

    public void setCardPaymentSystemType(String cardPaymentSystemType) {
        this.cardPaymentSystemType = cardPaymentSystemType;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public void setHostResultCode(String hostResultCode) {
        this.hostResultCode = hostResultCode;
    }

    public String getTransactionGeoLocation() {
        return transactionGeoLocation;
    }

    public void setTransactionGeoLocation(String transactionGeoLocation) {
        this.transactionGeoLocation = transactionGeoLocation;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public String getFirmTitle() {
        return firmTitle;
    }

    public void setFirmTitle(String firmTitle) {
        this.firmTitle = firmTitle;
    }

    public String getFirmLegalName() {
        return firmLegalName;
    }

    public void setFirmLegalName(String firmLegalName) {
        this.firmLegalName = firmLegalName;
    }

    public String getFirmAddress() {
        return firmAddress;
    }

    public void setFirmAddress(String firmAddress) {
        this.firmAddress = firmAddress;
    }

    public String getFirmPhone() {
        return firmPhone;
    }

    public void setFirmPhone(String firmPhone) {
        this.firmPhone = firmPhone;
    }

    public String getFirmWeb() {
        return firmWeb;
    }

    public void setFirmWeb(String firmWeb) {
        this.firmWeb = firmWeb;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public VerificationType getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(VerificationType verificationType) {
        this.verificationType = verificationType;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public TransactionMoneyInteractionType getMoneyInteractionType() {
        return moneyInteractionType;
    }

    public void setMoneyInteractionType(TransactionMoneyInteractionType moneyInteractionType) {
        this.moneyInteractionType = moneyInteractionType;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public void setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
    }

    public String getFirmInn() {
        return firmInn;
    }

    public void setFirmInn(String firmInn) {
        this.firmInn = firmInn;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    public void setTerminalReceipt(String terminalReceipt) {
        this.terminalReceipt = terminalReceipt;
    }

    public Boolean getFiscalCheckPrinted() {
        return fiscalCheckPrinted;
    }

    public void setFiscalCheckPrinted(Boolean fiscalCheckPrinted) {
        this.fiscalCheckPrinted = fiscalCheckPrinted;
    }

    /**
     * The property name externalReversalOfLastOperation differs from the field
     * isExternalReversalOfLastOperation. Returns null when the value was never set.
     */
    public Boolean getExternalReversalOfLastOperation() {
        return isExternalReversalOfLastOperation;
    }

    public void setExternalReversalOfLastOperation(Boolean externalReversalOfLastOperation) {
        isExternalReversalOfLastOperation = externalReversalOfLastOperation;
    }

    /**
     * Returns false unless a caller has set it, because of the field initializer.
     */
    public boolean isSkipCompleteTransaction() {
        return skipCompleteTransaction;
    }

    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        this.skipCompleteTransaction = skipCompleteTransaction;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTerminalExternalId() {
        return terminalExternalId;
    }

    public void setTerminalExternalId(String terminalExternalId) {
        this.terminalExternalId = terminalExternalId;
    }

    public String getFirmExternalId() {
        return firmExternalId;
    }

    public void setFirmExternalId(String firmExternalId) {
        this.firmExternalId = firmExternalId;
    }

    public Boolean getOnlyContactOperation() {
        return onlyContactOperation;
    }

    public void setOnlyContactOperation(Boolean onlyContactOperation) {
        this.onlyContactOperation = onlyContactOperation;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    /**
     * Unlike most setters here, this returns this so the two merchant setters can be chained, for
     * example data.setMerchantCategoryCode(code).setMerchantNameAndLocation(name).
     */
    public TransactionData setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
        return this;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    /**
     * Returns this for chaining, like setMerchantCategoryCode.
     */
    public TransactionData setMerchantNameAndLocation(String merchantNameAndLocation) {
        this.merchantNameAndLocation = merchantNameAndLocation;
        return this;
    }

    public Boolean getReversible() {
        return reversible;
    }

    public void setReversible(Boolean reversible) {
        this.reversible = reversible;
    }

    public Boolean getAutoReversible() {
        return autoReversible;
    }

    public void setAutoReversible(Boolean autoReversible) {
        this.autoReversible = autoReversible;
    }

    public Integer getReversalAvailabilityLimit() {
        return reversalAvailabilityLimit;
    }

    public void setReversalAvailabilityLimit(Integer reversalAvailabilityLimit) {
        this.reversalAvailabilityLimit = reversalAvailabilityLimit;
    }

    /**
     * Returns the stored Date object itself, not a copy, as getTransactionDate does.
     */
    public Date getReversalAvailabilityStartingPoint() {
        return reversalAvailabilityStartingPoint;
    }

    public void setReversalAvailabilityStartingPoint(Date reversalAvailabilityStartingPoint) {
        this.reversalAvailabilityStartingPoint = reversalAvailabilityStartingPoint;
    }

    public String getReversalAvailabilityStartingPointGMT() {
        return reversalAvailabilityStartingPointGMT;
    }

    /**
     * Stored exactly as given. Nothing here converts between this string and the Date form.
     */
    public void setReversalAvailabilityStartingPointGMT(String reversalAvailabilityStartingPointGMT) {
        this.reversalAvailabilityStartingPointGMT = reversalAvailabilityStartingPointGMT;
    }

    public MifareDataConv getMifareData() {
        return mifareData;
    }

    public void setMifareData(MifareDataConv mifareData) {  this.mifareData = mifareData; }

    public ExternalProcessingFields getExternalProcessingFields(){
        return externalProcessingFields;
    }

    public void setExternalProcessingFields(ExternalProcessingFields externalProcessingFields) {
        this.externalProcessingFields = externalProcessingFields;
    }

    @Override
    public String toString() {
        // Builds space-separated "name: value" pairs. A null reference prints as the word null
        // through string concatenation, so an unset rrn gives " rrn: null". An amount of 1500
        // gives " transactionAmount: 1500". Three fields are reduced before printing: the currency
        // to its three-digit code, mifareData to its card UID and externalProcessingFields to its
        // external id. transactionState prints through its own toString.
        return "transactionType: " + transactionType
                + " moneyInteractionType: " + moneyInteractionType
                + " transactionAmount: " + transactionAmount
                + " transactionCurrency: " + (transactionCurrency != null ? transactionCurrency.getCurrency3DigitCode() : null)
                + " transactionDate: " + transactionDate
                + " cardPaymentSystemType: " + cardPaymentSystemType
                + " applicationId: " + applicationId
                + " applicationLabel: " + applicationLabel
                + " rrn: " + rrn
                + " terminalCapabilities: " + terminalCapabilities
                + " terminalVerificationResults: " + terminalVerificationResults
                + " transactionStatusInformation: " + transactionStatusInformation
                + " authorizationCode: " + authorizationCode
                + " hostResultCode: " + hostResultCode
                + " transactionGeoLocation: " + transactionGeoLocation
                + " terminalId: " + terminalId
                + " terminalExternalId: " + terminalExternalId
                + " terminalName: " + terminalName
                + " firmId: " + firmId
                + " firmExternalId: " + firmExternalId
                + " firmTitle: " + firmTitle
                + " firmLegalName: " + firmLegalName
                + " firmAddress: " + firmAddress
                + " firmPhone: " + firmPhone
                + " firmWeb: " + firmWeb
                + " firmInn: " + firmInn
                + " signature: " + signature
                + " verificationType: " + verificationType
                + " receiptNumber: " + receiptNumber
                + " terminalReceipt: " + terminalReceipt
                + " transactionNumber: " + transactionNumber
                + " operationalDayNumber: " + operationalDayNumber
                + " mobileTerminalId: " + mobileTerminalId
                + " fiscalCheckPrinted: " + fiscalCheckPrinted
                + " isExternalReversalOfLastOperation: " + isExternalReversalOfLastOperation
                + " formUrl: " + formUrl
                + " skipCompleteTransaction: " + skipCompleteTransaction
                + " countryCode: " + countryCode
                + " email: " + email
                + " phone: " + phone
                + " onlyContactOperation: " + onlyContactOperation
                + " isRestartNeeded: " + isRestartNeeded
                + " merchantCategoryCode: " + merchantCategoryCode
                + " merchantNameAndLocation: " + merchantNameAndLocation
                + " cardMethod: " + cardMethod
                + " fiscalPrintAllowed: " + fiscalPrintAllowed
                + " cashbox: " + cashbox
                + " transactionState: " + transactionState
                + " originalCardNumber: " + originalCardNumber
                + " reversible: " + reversible
                + " autoReversible: " + autoReversible
                + " reversalAvailabilityLimit: " + reversalAvailabilityLimit
                + " reversalAvailabilityStartingPoint: " + reversalAvailabilityStartingPoint
                + " reversalAvailabilityStartingPointGMT: " + reversalAvailabilityStartingPointGMT
                + " mifareData: " + RefactorUtils.startElvisChain(mifareData).next(MifareDataConv::getCardUid).get()
                + " externalProcessingFields: " + RefactorUtils.startElvisChain(externalProcessingFields).next(ExternalProcessingFields::getExternalId).get();
    }
}
