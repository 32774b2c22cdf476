// Stand-in for ru.fenvavo.redlib.data.TransactionData (CCT Red reader SDK): a plain data holder.
package ru.fenvavo.redlib.data;

import com.bbpos.emvswipe.EmvSwipeController;

public class TransactionData {

    private String amount;
    private String currencyCode;
    private String countryCode;
    private EmvSwipeController.TransactionType transactionType;

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public EmvSwipeController.TransactionType getTransactionType() { return transactionType; }
    public void setTransactionType(EmvSwipeController.TransactionType type) { this.transactionType = type; }
}
