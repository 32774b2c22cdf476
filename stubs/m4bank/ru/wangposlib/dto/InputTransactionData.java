// Stand-in for m4bank.ru.wangposlib.dto.InputTransactionData (WangPos smart-POS card SDK): a plain data holder.
package m4bank.ru.wangposlib.dto;

import m4bank.ru.wangposlib.enums.*;
import m4bank.ru.wangposlib.mac.MacData;

public class InputTransactionData {
    private String currency;
    private String countryCode;
    private String terminalCapabilities;
    private int amount;
    private TransactionType transactionType;
    private ReaderTypeContact readerTypeContact;
    private String rrn;
    private String merchantId;
    private String merchantName;
    private String terminalId;
    private String additionalTerminalCapabilities;
    private String terminalTransactionQualifier;
    private String externalTerminalId;
    private MacData macData;
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getTerminalCapabilities() { return terminalCapabilities; }
    public void setTerminalCapabilities(String terminalCapabilities) { this.terminalCapabilities = terminalCapabilities; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public TransactionType getTransactionType() { return transactionType; }
    public void setTransactionType(TransactionType transactionType) { this.transactionType = transactionType; }
    public ReaderTypeContact getReaderTypeContact() { return readerTypeContact; }
    public void setReaderTypeContact(ReaderTypeContact readerTypeContact) { this.readerTypeContact = readerTypeContact; }
    public String getRrn() { return rrn; }
    public void setRrn(String rrn) { this.rrn = rrn; }
    public String getMerchantId() { return merchantId; }
    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
    public String getMerchantName() { return merchantName; }
    public void setMerchantName(String merchantName) { this.merchantName = merchantName; }
    public String getTerminalId() { return terminalId; }
    public void setTerminalId(String terminalId) { this.terminalId = terminalId; }
    public String getAdditionalTerminalCapabilities() { return additionalTerminalCapabilities; }
    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) { this.additionalTerminalCapabilities = additionalTerminalCapabilities; }
    public String getTerminalTransactionQualifier() { return terminalTransactionQualifier; }
    public void setTerminalTransactionQualifier(String terminalTransactionQualifier) { this.terminalTransactionQualifier = terminalTransactionQualifier; }
    public String getExternalTerminalId() { return externalTerminalId; }
    public void setExternalTerminalId(String externalTerminalId) { this.externalTerminalId = externalTerminalId; }
    public MacData getMacData() { return macData; }
    public void setMacData(MacData macData) { this.macData = macData; }
}
