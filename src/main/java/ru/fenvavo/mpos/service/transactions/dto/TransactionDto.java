/*
 * Holds the mutable state of one card transaction as a plain bean: reader and card details,
 * terminal parameters, amount and currency, numbering for the operational day and reversals, and
 * the result codes from the reader and the host. Nothing here computes. Each setter stores its
 * argument as given and each getter returns the stored value, except that getVerificationType
 * substitutes UNKNOWN for null and isFallback boxes a primitive. Most fields are volatile, so a
 * write on one thread is seen by the next read on another, but no group of fields is ever updated
 * as one step.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.io.Serializable;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.EncryptedHashesContainer;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.VendorData;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangesDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MifareDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionQualifiersConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.ContactlessMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.VerificationType;

/**
 * No field is transient, so default serialization writes every field, and each non-null field
 * value must itself be serializable or writeObject fails. No serialVersionUID is declared, so the
 * JVM derives one from the class shape, and adding or removing members changes it for previously
 * serialized forms.
 */
public class TransactionDto extends DataTransferObject implements Serializable {

    /**
     * Stored and returned by reference, so changes made through the container by any holder are
     * seen by every other holder.
     */
    private EncryptedHashesContainer encryptedHashesContainer;
    /**
     * A primitive int, so it reads 0 until set and cannot express an absent value, unlike the
     * Integer counters below.
     */
    private int reconciliationId;
    private String accountingSubject;
    private String taxRate;
    private RefundType refundType;
    private TransactionQualifiersConv transactionQualifiersConv;
	/**
	 * Marked volatile, like most fields from here on. Each single read sees the latest write from
	 * any thread, but a read followed by a write of the same field is not atomic.
	 */
	private volatile String cardPaymentSystemType;
    private volatile String signature;
	/**
	 * A primitive flag that stays false until setSign(true) is called.
	 */
	private volatile boolean sign;
	/**
	 * This field and the next three are reset together by clearDataResultAndDescription. The
	 * reader-side pair and the host-side pair are otherwise set independently.
	 */
	private volatile String resultCode;
	private volatile String descriptionResultCode;
	private volatile String resultCodeHost;
	private volatile String descriptionResultCodeHost;
	/**
	 * May stay null. getVerificationType maps null to VerificationType.UNKNOWN so that callers
	 * need no null check, while the field itself keeps the null.
	 */
	private volatile VerificationType verificationType;
	private volatile VendorData vendorData;
	private volatile String email;
	private volatile String phone;
	private volatile ConfigurationData configurationData;

	/**
	 * A plain int that reads 0 until setStatus is called, so an explicit status of 0 cannot be
	 * told apart from an unset one.
	 */
	private volatile int status;

	private volatile CardTransTypeConv cardMethod;
	private volatile String rrn;
	private volatile String merchantId;
	private volatile String serialNumber;
	private volatile String transactionStatusInformation;
	private volatile String tlv;
	/**
	 * Like every Integer field in this class, this is null until set, and unboxing it into an int
	 * then throws NullPointerException.
	 */
	private volatile Integer originalTransactionNumber;
	private volatile Integer originalOperationalDayNumber;

	private volatile String terminalCapabilities;
	/**
	 * Its setter returns this for chaining, as does setTerminalType. Every other setter here
	 * returns void.
	 */
	private String additionalTerminalCapabilities;
	private String terminalType;
	private volatile String terminalVerificationResults;
	private volatile String countryCode;
	/**
	 * Kept apart from transactionCurrency, and nothing here keeps the two in step. A caller that
	 * sets one must set the other itself if both are read later.
	 */
	private volatile String transactionCurrencyCode;
	private volatile String discretionaryData;

	private volatile TransactionMoneyInteractionType transactionMoneyInteractionType;
	/**
	 * A boxed Long, so null means no amount was set. The value is stored in whatever unit the
	 * caller uses, with no conversion or range check here.
	 */
	private volatile Long transactionAmount;
	private volatile Integer mobileTerminalId;

	/**
	 * One of several card-number fields, along with cardNumber and clearPan. Each is set on its
	 * own, and nothing here derives one from another.
	 */
	private String originalCardNumber;
	/**
	 * Stored as a primitive boolean but exposed by isFallback as a Boolean. It starts false, so
	 * that getter never returns null.
	 */
	private volatile boolean fallback;


	//Для хранения Mifare данных
	private MifareDataConv mifareData;

	/**
	 * Stored by reference. The volatile covers only the reference, not the state inside the reader
	 * object.
	 */
	private volatile CardReaderConv cardReader;
	private volatile String cardReaderNumber;
	private volatile CardReaderType cardReaderType;
	private volatile String cardNumber;
	private volatile String cardHolderName;
	private volatile String cardExpiryDate;
	private volatile String transactionCoordinates;
	private volatile String encryptedTrack2Data;
	private volatile Integer trackLength;
	private volatile String pinBlock;
	private volatile String readerError;
	private volatile String externalTerminalId;
	private volatile String pinKsn;
	
	private volatile String savedCardReaderName;

	private volatile String firmwareInformation;

	private volatile String session;
	private volatile String login;

	/**
	 * This counter and the two below are independent nullable Integers. Nothing here checks their
	 * order, their range or that one follows from another.
	 */
	private volatile Integer transactionNumber;
	private volatile Integer operationalDayNumber;
	private volatile Integer lastSuccessfulTransactionNumber;

	private String clearPan;
	private volatile ContactlessMode contactlessMode;
	/**
	 * A Boolean with no initializer, so getRestartNeeded returns null until set, and unboxing that
	 * result to boolean throws NullPointerException.
	 */
	private Boolean isRestartNeeded;
	/**
	 * Starts as false, but setAutoReversal accepts null, so getAutoReversal returns null after
	 * setAutoReversal(null).
	 */
	private volatile Boolean autoReversal = false;

	private volatile IdentityCodeType identityCodeType;
	private volatile PIDataType piDataType;
	/**
	 * The setter stores the caller's list itself, not a copy, so later changes to that list show
	 * through getGoodsData. The volatile covers only the reference, not the list's elements.
	 */
	private volatile List<GoodsData> goodsData;
	/**
	 * Stored and returned by reference with no copy, and null until set.
	 */
	private List<String> TIDArray;
	private volatile String keySerialNumber;
	private volatile Currency transactionCurrency;

	/**
	 * Paired with operationalDayNumberForReversal but set through a separate call. Another thread
	 * can therefore see one value updated before the other.
	 */
	private volatile Integer transactionNumberForReversal;
    private volatile Integer operationalDayNumberForReversal;

    private BinRangesDataConv binRangesDataConv;

	/**
	 * Stored and returned by reference. Only the reference is volatile.
	 */
	private volatile MacData macDataContainer;

	public EncryptedHashesContainer getEncryptedHashesContainer() {
		return encryptedHashesContainer;
	}

	public void setEncryptedHashesContainer(EncryptedHashesContainer encryptedHashesContainer) {
		this.encryptedHashesContainer = encryptedHashesContainer;
	}

	public String getClearPan() {
		return clearPan;
	}

	public void setClearPan(String clearPan) {
		this.clearPan = clearPan;
	}

	public BinRangesDataConv getBinRangesDataConv() {
		return binRangesDataConv;
	}

	public void setBinRangesDataConv(BinRangesDataConv binRangesDataConv) {
		this.binRangesDataConv = binRangesDataConv;
	}

	public int getReconciliationId() {
		return reconciliationId;
	}

	public void setReconciliationId(int reconciliationId) {
		this.reconciliationId = reconciliationId;
	}

	public String getAccountingSubject() {
		return accountingSubject;
	}

	public String getTaxRate() {
		return taxRate;
	}

	public void setAccountingSubject(String accountingSubject) {
		this.accountingSubject = accountingSubject;
	}

	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}

	public String getOriginalCardNumber() {
		return originalCardNumber;
	}

	public void setOriginalCardNumber(String originalCardNumber) {
		this.originalCardNumber = originalCardNumber;
	}

	public RefundType getRefundType() {
		return refundType;
	}

	public void setRefundType(RefundType refundType) {
		this.refundType = refundType;
	}

	public TransactionQualifiersConv getTransactionQualifiersConv() {
		return transactionQualifiersConv;
	}

	public void setTransactionQualifiersConv(TransactionQualifiersConv transactionQualifiersConv) {
		this.transactionQualifiersConv = transactionQualifiersConv;
	}

	public List<String> getTIDArray() {
		return TIDArray;
	}

	public void setTIDArray(List<String> TIDArray) {
		this.TIDArray = TIDArray;
	}

	public String getPinKsn() {
		return pinKsn;
	}

	public void setPinKsn(String pinKsn) {
		this.pinKsn = pinKsn;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Returns the stored Boolean as is, so the result is null until setRestartNeeded has been
	 * called.
	 */
	public Boolean getRestartNeeded() {
		return isRestartNeeded;
	}

	public void setRestartNeeded(Boolean restartNeeded) {
		isRestartNeeded = restartNeeded;
	}

	public String getSavedCardReaderName() {
		return savedCardReaderName;
	}

	public void setSavedCardReaderName(String savedCardReaderName) {
		this.savedCardReaderName = savedCardReaderName;
	}

	public List<GoodsData> getGoodsData() {
		return goodsData;
	}

	/**
	 * Keeps the given list itself. Passing null is allowed, and getGoodsData then returns null.
	 */
	public void setGoodsData(List<GoodsData> goodsData) {
		this.goodsData = goodsData;
	}

	public VendorData getVendorData() {
		return vendorData;
	}

	public void setVendorData(VendorData vendorData) {
		this.vendorData = vendorData;
	}

	public TransactionTypeConv getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(TransactionTypeConv transactionType) {
		this.transactionType = transactionType;
	}

	/**
	 * Declared among the accessors rather than with the other fields. It behaves like any other
	 * volatile field and starts as null.
	 */
	private volatile TransactionTypeConv transactionType;

    public TransactionMoneyInteractionType getTransactionMoneyInteractionType() {
        return transactionMoneyInteractionType;
    }

    public void setTransactionMoneyInteractionType(TransactionMoneyInteractionType transactionMoneyInteractionType) {
        this.transactionMoneyInteractionType = transactionMoneyInteractionType;
    }

	public Long getTransactionAmount() {
		return transactionAmount;
	}

	public void setTransactionAmount(Long transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public CardReaderConv getCardReader() {
		return cardReader;
	}

	public void setCardReader(CardReaderConv cardReader) {
		this.cardReader = cardReader;
	}

	public String getCardReaderNumber() {
		return cardReaderNumber;
	}

	public void setCardReaderNumber(String cardReaderNumber) {
		this.cardReaderNumber = cardReaderNumber;
	}

	public String getTransactionCoordinates() {
		return transactionCoordinates;
	}

	public void setTransactionCoordinates(String transactionCoordinates) {
		this.transactionCoordinates = transactionCoordinates;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardExpiryDate() {
		return cardExpiryDate;
	}

	public void setCardExpiryDate(String cardExpiryDate) {
		this.cardExpiryDate = cardExpiryDate;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	/**
	 * Autoboxes the primitive field, so the result is never null, unlike getRestartNeeded and
	 * getAutoReversal.
	 */
	public Boolean isFallback() {
		return fallback;
	}

	/**
	 * Takes a primitive, so fallback can only be true or false and never null.
	 */
	public void setFallback(boolean fallback) {
		this.fallback = fallback;
	}

	public String getEncryptedTrack2Data() {
		return encryptedTrack2Data;
	}

	public void setEncryptedTrack2Data(String encryptedTrack2Data) {
		this.encryptedTrack2Data = encryptedTrack2Data;
	}

	public Integer getTrackLength() {
		return trackLength;
	}

	public void setTrackLength(Integer trackLength) {
		this.trackLength = trackLength;
	}

	public String getTlv() {
		return tlv;
	}

	public void setTlv(String tlv) {
		this.tlv = tlv;
	}

	public String getKeySerialNumber() {
		return keySerialNumber;
	}

	public void setKeySerialNumber(String keySerialNumber) {
		this.keySerialNumber = keySerialNumber;
	}

	public Currency getTransactionCurrency() {
		return transactionCurrency;
	}

	public void setTransactionCurrency(Currency transactionCurrency) {
		this.transactionCurrency = transactionCurrency;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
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

	public Integer getLastSuccessfulTransactionNumber() {
		return lastSuccessfulTransactionNumber;
	}

	public void setLastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber) {
		this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
	}

	public String getPinBlock() {
		return pinBlock;
	}

	public void setPinBlock(String pinBlock) {
		this.pinBlock = pinBlock;
	}

	public boolean isSign() {
		return sign;
	}

	public void setSign(boolean sign) {
		this.sign = sign;
	}

	public CardTransTypeConv getCardMethod() {
		return cardMethod;
	}

	public void setCardMethod(CardTransTypeConv cardMethod) {
		this.cardMethod = cardMethod;
	}

	public String getCardPaymentSystemType() {
		return cardPaymentSystemType;
	}

	public void setCardPaymentSystemType(String cardPaymentSystemType) {
		this.cardPaymentSystemType = cardPaymentSystemType;
	}

	/**
	 * Substitutes UNKNOWN both when nothing was set and when null was set explicitly. For example,
	 * after setVerificationType(null) this returns VerificationType.UNKNOWN.
	 */
	public VerificationType getVerificationType() {
		if (verificationType == null) {
			return VerificationType.UNKNOWN;
		}

		return verificationType;
	}

	public void setVerificationType(VerificationType verificationType) {
		this.verificationType = verificationType;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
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

	public ConfigurationData getConfigurationData() {
		return configurationData;
	}

	public void setConfigurationData(ConfigurationData configurationData) {
		this.configurationData = configurationData;
	}

	public String getCountryCode() {
		return this.countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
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


	public Integer getOriginalTransactionNumber() {
		return originalTransactionNumber;
	}

	public void setOriginalTransactionNumber(Integer originalTransactionNumber) {
		this.originalTransactionNumber = originalTransactionNumber;
	}

	public Integer getOriginalOperationalDayNumber() {
		return originalOperationalDayNumber;
	}

	public void setOriginalOperationalDayNumber(Integer originalOperationalDayNumber) {
		this.originalOperationalDayNumber = originalOperationalDayNumber;
	}

	public Integer getMobileTerminalId() {
		return mobileTerminalId;
	}

	public void setMobileTerminalId(Integer mobileTerminalId) {
		this.mobileTerminalId = mobileTerminalId;
	}

	public String getTransactionCurrencyCode() {
		return transactionCurrencyCode;
	}

	public void setTransactionCurrencyCode(String transactionCurrencyCode) {
		this.transactionCurrencyCode = transactionCurrencyCode;
	}

	public Boolean getAutoReversal() {
		return autoReversal;
	}

	/**
	 * Accepts null, which replaces the initial false.
	 */
	public void setAutoReversal(Boolean autoReversal) {
		this.autoReversal = autoReversal;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public CardReaderType getCardReaderType() {
		return cardReaderType;
	}

	public void setCardReaderType(CardReaderType cardReaderType) {
		this.cardReaderType = cardReaderType;
	}


	public ContactlessMode getContactlessMode() {
		return contactlessMode;
	}

	public void setContactlessMode(ContactlessMode contactlessMode) {
		this.contactlessMode = contactlessMode;
	}

	public String getFirmwareInformation() {
		return firmwareInformation;
	}

	public void setFirmwareInformation(String firmwareInformation) {
		this.firmwareInformation = firmwareInformation;
	}

	public IdentityCodeType getIdentityCodeType() {
		return identityCodeType;
	}

	public void setIdentityCodeType(IdentityCodeType identityCodeType) {
		this.identityCodeType = identityCodeType;
	}

	public PIDataType getPiDataType() {
		return piDataType;
	}

	public void setPiDataType(PIDataType piDataType) {
		this.piDataType = piDataType;
	}

	public String getReaderError() {
		return readerError;
	}

	public void setReaderError(String readerError) {
		this.readerError = readerError;
	}

	public Integer getTransactionNumberForReversal() {
		return transactionNumberForReversal;
	}

	public void setTransactionNumberForReversal(Integer transactionNumberForReversal) {
		this.transactionNumberForReversal = transactionNumberForReversal;
	}

	public Integer getOperationalDayNumberForReversal() {
		return operationalDayNumberForReversal;
	}

	public void setOperationalDayNumberForReversal(Integer operationalDayNumberForReversal) {
		this.operationalDayNumberForReversal = operationalDayNumberForReversal;
	}

	public String getDiscretionaryData() {
		return discretionaryData;
	}

	public void setDiscretionaryData(String discretionaryData) {
		this.discretionaryData = discretionaryData;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getDescriptionResultCode() {
		return descriptionResultCode;
	}

	public void setDescriptionResultCode(String descriptionResultCode) {
		this.descriptionResultCode = descriptionResultCode;
	}

	public String getResultCodeHost() {
		return resultCodeHost;
	}

	public void setResultCodeHost(String resultCodeHost) {
		this.resultCodeHost = resultCodeHost;
	}

	public String getDescriptionResultCodeHost() {
		return descriptionResultCodeHost;
	}

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    /**
     * Returns this so that calls can be chained, for example
     * dto.setAdditionalTerminalCapabilities(a).setTerminalType(t).
     */
    public TransactionDto setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
		return this;
    }

    public String getTerminalType() {
        return terminalType;
    }

    /**
     * Returns this like setAdditionalTerminalCapabilities, so the two can be chained in either
     * order.
     */
    public TransactionDto setTerminalType(String terminalType) {
        this.terminalType = terminalType;
		return this;
    }

    public void setDescriptionResultCodeHost(String descriptionResultCodeHost) {
		this.descriptionResultCodeHost = descriptionResultCodeHost;
	}

	/**
	 * Sets both result codes and both descriptions to null, so later reads report no result until
	 * new codes are stored. The four writes are separate volatile writes, so another thread may
	 * briefly see some fields cleared and others not.
	 */
	public void clearDataResultAndDescription(){
		this.resultCode = null;
		this.resultCodeHost = null;
		this.descriptionResultCode = null;
		this.descriptionResultCodeHost = null;
	}


	public MacData getMacDataContainer() {
		return macDataContainer;
	}

	public void setMacDataContainer(MacData macDataContainer) {
		this.macDataContainer = macDataContainer;
	}

	public String getExternalTerminalId() {
		return externalTerminalId;
	}

	public void setExternalTerminalId(String externalTerminalId) {
		this.externalTerminalId = externalTerminalId;
	}

	public MifareDataConv getMifareData() {
		return mifareData;
	}

	/**
	 * Stores the reference with no copy. Later changes to the passed object show through
	 * getMifareData.
	 */
	public void setMifareData(MifareDataConv mifareData) {
		this.mifareData = mifareData;
	}

}
