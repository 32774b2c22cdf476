/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary.dto;

import java.util.Date;
import java.util.List;

import ru.fenvavo.wangposprinterlibrary.enums.CurrencyCode;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterOperationType;
import ru.fenvavo.wangposprinterlibrary.enums.TransactionStatusEnum;
import ru.fenvavo.wangposprinterlibrary.enums.TypeVerification;

/** What to print: operation, positions, payment kind, merchant and card slip fields. */
public class FiscalPrinterInputData {
    private String addressMerchant;
    private String applicationId;
    private boolean cash;
    private String codeAuthorization;
    private CurrencyCode currencyCode;
    private String factoryNumberKKT;
    private String firmId;
    private String firmInn;
    private String firmPhone;
    private List<GoodsData> goodsData;
    private String hostResultCode;
    private InformationCheckData informationCheckData;
    private Date lastDateAndTime;
    private String nameCashier;
    private String nameClient;
    private String nameMerchant;
    private String numberCard;
    private String numberTerminal;
    private PrinterOperationType printerOperationType;
    private String registerNumberKKT;
    private String rrn;
    private String terminalVerificationResults;
    private TransactionStatusEnum transactionStatusEnum;
    private String transactionStatusInformation;
    private String typeCard;
    private TypeVerification typeVerification;

    public String getAddressMerchant() {
        return addressMerchant;
    }

    public void setAddressMerchant(String addressMerchant) {
        this.addressMerchant = addressMerchant;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setCash(boolean cash) {
        this.cash = cash;
    }

    public String getCodeAuthorization() {
        return codeAuthorization;
    }

    public void setCodeAuthorization(String codeAuthorization) {
        this.codeAuthorization = codeAuthorization;
    }

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(CurrencyCode currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getFactoryNumberKKT() {
        return factoryNumberKKT;
    }

    public void setFactoryNumberKKT(String factoryNumberKKT) {
        this.factoryNumberKKT = factoryNumberKKT;
    }

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public String getFirmInn() {
        return firmInn;
    }

    public void setFirmInn(String firmInn) {
        this.firmInn = firmInn;
    }

    public String getFirmPhone() {
        return firmPhone;
    }

    public void setFirmPhone(String firmPhone) {
        this.firmPhone = firmPhone;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(List<GoodsData> goodsData) {
        this.goodsData = goodsData;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public void setHostResultCode(String hostResultCode) {
        this.hostResultCode = hostResultCode;
    }

    public InformationCheckData getInformationCheckData() {
        return informationCheckData;
    }

    public void setInformationCheckData(InformationCheckData informationCheckData) {
        this.informationCheckData = informationCheckData;
    }

    public Date getLastDateAndTime() {
        return lastDateAndTime;
    }

    public void setLastDateAndTime(Date lastDateAndTime) {
        this.lastDateAndTime = lastDateAndTime;
    }

    public String getNameCashier() {
        return nameCashier;
    }

    public void setNameCashier(String nameCashier) {
        this.nameCashier = nameCashier;
    }

    public void setNameClient(String nameClient) {
        this.nameClient = nameClient;
    }

    public String getNameMerchant() {
        return nameMerchant;
    }

    public void setNameMerchant(String nameMerchant) {
        this.nameMerchant = nameMerchant;
    }

    public String getNumberCard() {
        return numberCard;
    }

    public void setNumberCard(String numberCard) {
        this.numberCard = numberCard;
    }

    public String getNumberTerminal() {
        return numberTerminal;
    }

    public void setNumberTerminal(String numberTerminal) {
        this.numberTerminal = numberTerminal;
    }

    public PrinterOperationType getPrinterOperationType() {
        return printerOperationType;
    }

    public void setPrinterOperationType(PrinterOperationType printerOperationType) {
        this.printerOperationType = printerOperationType;
    }

    public String getRegisterNumberKKT() {
        return registerNumberKKT;
    }

    public void setRegisterNumberKKT(String registerNumberKKT) {
        this.registerNumberKKT = registerNumberKKT;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setTerminalVerificationResults(String terminalVerificationResults) {
        this.terminalVerificationResults = terminalVerificationResults;
    }

    public TransactionStatusEnum getTransactionStatusEnum() {
        return transactionStatusEnum;
    }

    public void setTransactionStatusEnum(TransactionStatusEnum transactionStatusEnum) {
        this.transactionStatusEnum = transactionStatusEnum;
    }

    public void setTransactionStatusInformation(String transactionStatusInformation) {
        this.transactionStatusInformation = transactionStatusInformation;
    }

    public String getTypeCard() {
        return typeCard;
    }

    public void setTypeCard(String typeCard) {
        this.typeCard = typeCard;
    }

    public TypeVerification getTypeVerification() {
        return typeVerification;
    }

    public void setTypeVerification(TypeVerification typeVerification) {
        this.typeVerification = typeVerification;
    }
}
