// Stand-in for com.example.dmitry.roamlib.data.external.TransactionData (ROAM reader SDK): a plain data holder.
package com.example.dmitry.roamlib.data.external;

import java.util.Map;

import com.example.dmitry.roamlib.enums.*;

public class TransactionData {
    private String currency;
    private String currencyExponent;
    private String countryCode;
    private String terminalCapabilities;
    private String additionalCapabilities;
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
    public void setCurrencyExponent(String currencyExponent) { this.currencyExponent = currencyExponent; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public void setTerminalCapabilities(String terminalCapabilities) { this.terminalCapabilities = terminalCapabilities; }
    public void setAdditionalCapabilities(String additionalCapabilities) { this.additionalCapabilities = additionalCapabilities; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public TypeTransRoam getTypeTransRoam() { return typeTransRoam; }
    public void setTypeTransRoam(TypeTransRoam typeTransRoam) { this.typeTransRoam = typeTransRoam; }
    public boolean isStripeSuccessConfiguration() { return stripeSuccessConfiguration; }
    public void setStripeSuccessConfiguration(boolean stripeSuccessConfiguration) { this.stripeSuccessConfiguration = stripeSuccessConfiguration; }
    public void setTypeReaderContactRoam(TypeReaderContactRoam typeReaderContactRoam) { this.typeReaderContactRoam = typeReaderContactRoam; }
    public Limit getLimit() { return limit; }
    public void setLimit(Limit limit) { this.limit = limit; }
    public void setContactlessModeRoam(ContactlessModeRoam contactlessModeRoam) { this.contactlessModeRoam = contactlessModeRoam; }
    public void setTerminalType(TerminalType terminalType) { this.terminalType = terminalType; }
    public void setShutDownModeTime(Integer shutDownModeTime) { this.shutDownModeTime = shutDownModeTime; }
    public void setEnergySaverModeTime(Integer energySaverModeTime) { this.energySaverModeTime = energySaverModeTime; }
    public void setTagCryptogramInformationData(boolean tagCryptogramInformationData) { this.tagCryptogramInformationData = tagCryptogramInformationData; }
}
