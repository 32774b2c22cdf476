// Stand-in for m4bank.ru.icmplibrary.dto.TransactionResultData (ICMP SDK).
package m4bank.ru.icmplibrary.dto;

import java.util.Date;

import m4bank.ru.icmplibrary.operation.enums.CardEntryType;
import m4bank.ru.icmplibrary.operation.enums.CardPaymentSystem;

public class TransactionResultData {

    public String resultCode;
    public String hostResultCode;
    public String authorizationCode;
    public String rrn;
    public String transactionNumber;
    public String maskedCardNumber;
    public String cardExpiryDate;
    public String cardHolderName;
    public String errorMessage;
    public Date operationDateTime;
    public String terminalNumber;
    public CardPaymentSystem paymentSystemName;
    public String cardNumberHash;
    public int requestId;
    public boolean pinEntered;
    public boolean signature;
    public CardEntryType cardEntryType;
    public String receipt;

    public String getResultCode() { return resultCode; }
    public String getHostResultCode() { return hostResultCode; }
    public String getAuthorizationCode() { return authorizationCode; }
    public String getRrn() { return rrn; }
    public String getTransactionNumber() { return transactionNumber; }
    public String getMaskedCardNumber() { return maskedCardNumber; }
    public String getCardExpiryDate() { return cardExpiryDate; }
    public String getCardHolderName() { return cardHolderName; }
    public String getErrorMessage() { return errorMessage; }
    public Date getOperationDateTime() { return operationDateTime; }
    public String getTerminalNumber() { return terminalNumber; }
    public CardPaymentSystem getPaymentSystemName() { return paymentSystemName; }
    public String getCardNumberHash() { return cardNumberHash; }
    public int getRequestId() { return requestId; }
    public boolean isPinEntered() { return pinEntered; }
    public boolean isSignature() { return signature; }
    public CardEntryType getCardEntryType() { return cardEntryType; }
    public String getReceipt() { return receipt; }
}
