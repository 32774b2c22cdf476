/*
 * Holds the server's reply to a login/authorization request as Gson-mapped fields, each read from
 * the JSON key named in its @SerializedName. It covers the session, the operational day and
 * transaction counters, the reader and firmware catalogues, merchant details, the password rule
 * and hint, and receipt and input settings. Most getters return the stored field as is.
 * getCurrency unwraps the currency wrapper, and getPIDataTransactionList prunes null entries
 * before returning the list.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.authorization.data.Access;
import ru.fenvavo.mpos.service.authorization.data.PaymentAdviceType;
import ru.fenvavo.mpos.service.authorization.data.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.AmountInputType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderTypes;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReaderFirmwares;
import ru.fenvavo.mpos.service.data.dynamic.objects.Readers;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReceiptPrintingMode;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataTransaction;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class AuthorizationResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("ReaderTypes")
    private CardReaderTypes cardReaderTypes;

    @Expose
    @SerializedName("Firmwares")
    private ReaderFirmwares readerFirmwares;

    @Expose
    @SerializedName("Readers")
    private Readers readers;

    /**
     * Starts as NEVER, so getPaymentAdvice yields NEVER rather than null when nothing assigns the
     * field.
     */
    @Expose
    @SerializedName("PaymentAdvice")
    private PaymentAdviceType paymentAdvice = PaymentAdviceType.NEVER;

    @Expose
    @SerializedName("Session")
    private String session;

    /**
     * Both counters start at 0 rather than null, so their getters return 0 when the fields are
     * left unassigned.
     */
    @Expose
    @SerializedName("TransNum")
    private Integer transactionNumber = 0;

    @Expose
    @SerializedName("OperDayNum")
    private Integer operationalDayNumber = 0;

    @Expose
    @SerializedName("WorkFlow")
    private WorkFlow workFlow;

    @Expose
    @SerializedName("Access")
    private Access access;

    /**
     * Kept as the CurrencyList wrapper; getCurrency exposes only the list inside it.
     */
    @Expose
    @SerializedName("Currency")
    private CurrencyList currency;

    /**
     * This and the other Boolean fields are boxed with no default, so they stay null when
     * unassigned, and callers must handle null as well as true and false.
     */
    @Expose
    @SerializedName("ForceCloseOperDay")
    private Boolean forceCloseOperationalDayFlag;

    /**
     * Kept as raw regular-expression text alongside passwordHint; nothing in this class compiles
     * or checks it.
     */
    @Expose
    @SerializedName("Pwd_complexity_reg")
    private String passwordRegexp;

    @Expose
    @SerializedName("Pwd_complexity_info")
    private String passwordHint;

    @Expose
    @SerializedName("ServerTime")
    private String serverTime;

    @Expose
    @SerializedName("SyncTimeOut")
    private Integer synchronizedModeTimeout;

    @Expose
    @SerializedName("MerchantId")
    private Long merchantId;

    @Expose
    @SerializedName("FullName")
    private String fullName;

    @Expose
    @SerializedName("MerchantName")
    private String merchantName;

    /**
     * May hold null elements as received; getPIDataTransactionList strips them out.
     */
    @Expose
    @SerializedName("PaymentInstruments")
    private List<PIDataTransaction> piDataTransactionsList;

    @Expose
    @SerializedName("MerchantCategoryCode")
    private String merchantCategoryCode;

    @Expose
    @SerializedName("MerchantNameAndLocation")
    private String merchantNameAndLocation;

    @Expose
    @SerializedName("MandatoryFiscal")
    private Boolean mandatoryFiscal;

    @Expose
    @SerializedName("EmailScreenOnOperations")
    private Boolean emailScreenOnOperations;

    @Expose
    @SerializedName("SlipPrinting")
    private ReceiptPrintingMode receiptPrintingMode;

    @Expose
    @SerializedName("AmountInputType")
    private AmountInputType amountInputType;

    /**
     * Defaults to the string "0" rather than null and is kept as text, with no parsing here.
     */
    @Expose
    @SerializedName("RTP")
    private String rtp = "0";

    @Expose
    @SerializedName("EnableMarking")
    private Boolean enableMarking;

    public Readers getReaders() {
        return readers;
    }

    public PaymentAdviceType getPaymentAdvice() {
        return paymentAdvice;
    }

    public String getSession() {
        return session;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public WorkFlow getWorkFlow() {
        return workFlow;
    }

    public Access getAccess() {
        return access;
    }

    /**
     * Returns null when no currency block was set, otherwise the list held by the CurrencyList
     * wrapper, so callers must check for null before iterating.
     */
    public List<Currency> getCurrency() {
        return currency != null ? currency.getCurrencyList() : null;
    }

    public Boolean getForceCloseOperationalDayFlag() {
        return forceCloseOperationalDayFlag;
    }

    public String getPasswordRegexp() {
        return passwordRegexp;
    }

    public String getPasswordHint() {
        return passwordHint;
    }

    public String getServerTime() {
        return serverTime;
    }

    public ReaderFirmwares getReaderFirmwares() {
        return readerFirmwares;
    }

    public Integer getSynchronizedModeTimeout() {
        return synchronizedModeTimeout;
    }

    public CardReaderTypes getCardReaderTypes() {
        return cardReaderTypes;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Removes every null element from the stored list in place before returning it, so [a, null,
     * b, null] becomes [a, b]. The same list object is kept and returned, so the removal persists
     * and later calls find nothing left to remove. Returns null when the list itself was never
     * set.
     */
    public List<PIDataTransaction> getPIDataTransactionList() {
        if (piDataTransactionsList != null) {
            piDataTransactionsList.removeAll(Collections.singleton(null));
        }

        return piDataTransactionsList;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    public Boolean getMandatoryFiscal() {
        return mandatoryFiscal;
    }

    public Boolean getEmailScreenOnOperations() {
        return emailScreenOnOperations;
    }

    public ReceiptPrintingMode getReceiptPrintingMode() {
        return receiptPrintingMode;
    }

    public AmountInputType getAmountInputType() {
        return amountInputType;
    }

    public String getRtp() {
        return rtp;
    }

    public Boolean getEnableMarking() {
        return enableMarking;
    }
}
