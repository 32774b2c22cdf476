// Stand-in for m4bank.ru.wangposlib.dto.InputTransactionData (WangPos smart-POS card SDK): a plain data holder.
package m4bank.ru.wangposlib.dto;

import m4bank.ru.wangposlib.enums.*;
import m4bank.ru.wangposlib.mac.MacData;

public class InputTransactionData {
    private String currency;
    private String currencyExponent;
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
    public void setCurrency(String currency) { this.currency = currency; }
    public void setCurrencyExponent(String currencyExponent) { this.currencyExponent = currencyExponent; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public void setTerminalCapabilities(String terminalCapabilities) { this.terminalCapabilities = terminalCapabilities; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public TransactionType getTransactionType() { return transactionType; }
    public void setTransactionType(TransactionType transactionType) { this.transactionType = transactionType; }
    public void setReaderTypeContact(ReaderTypeContact readerTypeContact) { this.readerTypeContact = readerTypeContact; }
    public String getRrn() { return rrn; }
    public void setRrn(String rrn) { this.rrn = rrn; }
    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
    public void setMerchantName(String merchantName) { this.merchantName = merchantName; }
    public void setTerminalId(String terminalId) { this.terminalId = terminalId; }
    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) { this.additionalTerminalCapabilities = additionalTerminalCapabilities; }
    public void setTerminalTransactionQualifier(String terminalTransactionQualifier) { this.terminalTransactionQualifier = terminalTransactionQualifier; }
    public void setExternalTerminalId(String externalTerminalId) { this.externalTerminalId = externalTerminalId; }
    public void setMacData(MacData macData) { this.macData = macData; }
}
