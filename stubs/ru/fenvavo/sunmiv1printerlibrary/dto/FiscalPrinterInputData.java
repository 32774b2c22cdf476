/*
 * Stand-in for the Sunmi V1 printer library (ru.fenvavo.sunmiv1printerlibrary): the built-in
 * receipt printer of the Sunmi V1. Only the members the app calls; see SunmiV1FiscalController
 * for the settings and where the printed text goes.
 */
package ru.fenvavo.sunmiv1printerlibrary.dto;

import java.util.Date;
import java.util.List;

import ru.fenvavo.sunmiv1printerlibrary.enums.CurrencyCode;
import ru.fenvavo.sunmiv1printerlibrary.enums.PrinterOperationType;
import ru.fenvavo.sunmiv1printerlibrary.enums.TransactionStatusEnum;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypeVerification;

/** What to print: operation, positions, payment kind and the card slip fields. */
public class FiscalPrinterInputData {
    private String adressMerchant;
    private Boolean cash;
    private String codeAutorization;
    private CurrencyCode currencyCode;
    private List<GoodsData> goodsData;
    private InformationCheckData informationCheckData;
    private Date lastDateAndTime;
    private String nameClient;
    private String nameMerchant;
    private String numberCard;
    private String numberOperation;
    private String numberTerminal;
    private PrinterOperationType printerOperationType;
    private TransactionStatusEnum transactionStatusEnum;
    private String typeCard;
    private TypeVerification typeVerification;

    public String getAdressMerchant() {
        return adressMerchant;
    }

    public void setAdressMerchant(String adressMerchant) {
        this.adressMerchant = adressMerchant;
    }

    public Boolean getCash() {
        return cash;
    }

    public void setCash(boolean cash) {
        this.cash = cash;
    }

    public String getCodeAutorization() {
        return codeAutorization;
    }

    public void setCodeAutorization(String codeAutorization) {
        this.codeAutorization = codeAutorization;
    }

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(CurrencyCode currencyCode) {
        this.currencyCode = currencyCode;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(List<GoodsData> goodsData) {
        this.goodsData = goodsData;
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

    public String getNameClient() {
        return nameClient;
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

    public void setNumberOperation(String numberOperation) {
        this.numberOperation = numberOperation;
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

    public TransactionStatusEnum getTransactionStatusEnum() {
        return transactionStatusEnum;
    }

    public void setTransactionStatusEnum(TransactionStatusEnum transactionStatusEnum) {
        this.transactionStatusEnum = transactionStatusEnum;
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
