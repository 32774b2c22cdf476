// Stand-in for com.example.dmitry.roamlib.data.external.TransactionData (ROAM reader SDK): a plain data holder.
package com.example.dmitry.roamlib.data.external;

import java.util.Map;

import com.example.dmitry.roamlib.enums.*;

public class TransactionData {
    private String currency;
    private String currencyCode;
    private String currencyExponent;
    private String countryCode;
    private String terminalCapabilities;
    private String additionalCapabilities;
    private String additionalTerminalCapabilities;
    private String amount;
    private TypeTransRoam typeTransRoam;
    private boolean stripeSuccessConfiguration;
    private TypeReaderContactRoam typeReaderContactRoam;
    private Limit limit;
    private ContactlessModeRoam contactlessModeRoam;
    private TerminalType terminalType;
    private Integer shutDownModeTime;
    private Integer energySaverModeTime;
    private boolean tagCryptogramInformationData;

    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public String getCurrencyExponent() { return currencyExponent; }
    public void setCurrencyExponent(String currencyExponent) { this.currencyExponent = currencyExponent; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getTerminalCapabilities() { return terminalCapabilities; }
    public void setTerminalCapabilities(String terminalCapabilities) { this.terminalCapabilities = terminalCapabilities; }
    public String getAdditionalCapabilities() { return additionalCapabilities; }
    public void setAdditionalCapabilities(String additionalCapabilities) { this.additionalCapabilities = additionalCapabilities; }
    public String getAdditionalTerminalCapabilities() { return additionalTerminalCapabilities; }
    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) { this.additionalTerminalCapabilities = additionalTerminalCapabilities; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public TypeTransRoam getTypeTransRoam() { return typeTransRoam; }
    public void setTypeTransRoam(TypeTransRoam typeTransRoam) { this.typeTransRoam = typeTransRoam; }
    public boolean isStripeSuccessConfiguration() { return stripeSuccessConfiguration; }
    public void setStripeSuccessConfiguration(boolean stripeSuccessConfiguration) { this.stripeSuccessConfiguration = stripeSuccessConfiguration; }
    public TypeReaderContactRoam getTypeReaderContactRoam() { return typeReaderContactRoam; }
    public void setTypeReaderContactRoam(TypeReaderContactRoam typeReaderContactRoam) { this.typeReaderContactRoam = typeReaderContactRoam; }
    public Limit getLimit() { return limit; }
    public void setLimit(Limit limit) { this.limit = limit; }
    public ContactlessModeRoam getContactlessModeRoam() { return contactlessModeRoam; }
    public void setContactlessModeRoam(ContactlessModeRoam contactlessModeRoam) { this.contactlessModeRoam = contactlessModeRoam; }
    public TerminalType getTerminalType() { return terminalType; }
    public void setTerminalType(TerminalType terminalType) { this.terminalType = terminalType; }
    public Integer getShutDownModeTime() { return shutDownModeTime; }
    public void setShutDownModeTime(Integer shutDownModeTime) { this.shutDownModeTime = shutDownModeTime; }
    public Integer getEnergySaverModeTime() { return energySaverModeTime; }
    public void setEnergySaverModeTime(Integer energySaverModeTime) { this.energySaverModeTime = energySaverModeTime; }
    public boolean isTagCryptogramInformationData() { return tagCryptogramInformationData; }
    public void setTagCryptogramInformationData(boolean tagCryptogramInformationData) { this.tagCryptogramInformationData = tagCryptogramInformationData; }
}
