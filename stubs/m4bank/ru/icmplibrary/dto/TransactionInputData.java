// Stand-in for m4bank.ru.icmplibrary.dto.TransactionInputData (ICMP SDK).
package m4bank.ru.icmplibrary.dto;

import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;

public class TransactionInputData {

    private String amount;
    private String currencyCode;
    private IcmpOperationType icmpOperationType;
    private String merchandId;
    private String operationNumber;

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public IcmpOperationType getIcmpOperationType() { return icmpOperationType; }
    public void setIcmpOperationType(IcmpOperationType type) { this.icmpOperationType = type; }
    public String getMerchandId() { return merchandId; }
    public void setMerchandId(String merchandId) { this.merchandId = merchandId; }
    public String getOperationNumber() { return operationNumber; }
    public void setOperationNumber(String operationNumber) { this.operationNumber = operationNumber; }
}
