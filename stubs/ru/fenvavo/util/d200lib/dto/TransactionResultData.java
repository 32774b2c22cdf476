// Stand-in for ru.fenvavo.util.d200lib.dto.TransactionResultData (PAX D200 reader SDK).
package ru.fenvavo.util.d200lib.dto;

import java.util.Date;

import ru.fenvavo.util.d200lib.enums.CardEntryType;

public class TransactionResultData {

    public int resultCode;
    public String authorizationCode;
    public String rrn;
    public String transactionNumber;
    public String maskedCardNumber;
    public String cardExpiryDate;
    public String errorMessage;
    public Date operationDateTime;
    public String terminalNumber;
    public String paymentSystemName;
    public String cardNumberHash;
    public int requestId;
    public boolean pinEntered;
    public CardEntryType cardEntryType;
    public String receipt;

    public int getResultCode() { return resultCode; }
    public String getAuthorizationCode() { return authorizationCode; }
    public String getRrn() { return rrn; }
    public String getTransactionNumber() { return transactionNumber; }
    public String getMaskedCardNumber() { return maskedCardNumber; }
    public String getCardExpiryDate() { return cardExpiryDate; }
    public String getErrorMessage() { return errorMessage; }
    public Date getOperationDateTime() { return operationDateTime; }
    public String getTerminalNumber() { return terminalNumber; }
    public String getPaymentSystemName() { return paymentSystemName; }
    public String getCardNumberHash() { return cardNumberHash; }
    public int getRequestId() { return requestId; }
    public boolean isPinEntered() { return pinEntered; }
    public CardEntryType getCardEntryType() { return cardEntryType; }
    public String getReceipt() { return receipt; }
}
