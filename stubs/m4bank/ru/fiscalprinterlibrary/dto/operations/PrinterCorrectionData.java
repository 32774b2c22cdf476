/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.operations;

import java.util.Calendar;

import m4bank.ru.fiscalprinterlibrary.dto.data.AccountingSign;
import m4bank.ru.fiscalprinterlibrary.dto.data.CorrectionType;
import m4bank.ru.fiscalprinterlibrary.dto.data.CurrencyAmount;
import m4bank.ru.fiscalprinterlibrary.enums.TaxRate;
import m4bank.ru.fiscalprinterlibrary.enums.TaxSystem;

/**
 * Correction document data. It is built only through Builder, and any field not set on the builder
 * stays null, or false for cash.
 */
public class PrinterCorrectionData extends PrinterOperationData {

    private final CorrectionType correctionType;

    private final AccountingSign accountingSign;

    private final CurrencyAmount currencyAmount;

    private final boolean cash;

    private final Calendar docDate;

    private final String docDescription;

    private final TaxRate taxRate;

    private final String docNumber;


    private final TaxSystem taxSystem;

    /**
     * Copies the builder's fields by reference. A Calendar changed later through the builder's
     * caller is seen here too, because Calendar is mutable.
     */
    private PrinterCorrectionData(Builder builder) {
        this.correctionType = builder.correctionType;
        this.accountingSign = builder.accountingSign;
        this.currencyAmount = builder.currencyAmount;
        this.cash = builder.cash;
        this.docDate = builder.docDate;
        this.docDescription = builder.docDescription;
        this.taxRate = builder.taxRate;
        this.docNumber = builder.docNumber;
        this.taxSystem = builder.taxSystem;
    }

    public CorrectionType getCorrectionType() {
        return correctionType;
    }

    public AccountingSign getAccountingSign() {
        return accountingSign;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public boolean isCash() {
        return cash;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public String getDocDescription() {
        return docDescription;
    }


    @Override
    public String toString() {
        return "PrinterCorrectionData{" +
                "correctionType=" + correctionType +
                ", accountingSign=" + accountingSign +
                ", currencyAmount=" + currencyAmount +
                ", cash=" + cash +
                ", docNumber='" + docNumber + '\'' +
                ", docDate=" + docDate +
                ", docDescription='" + docDescription + '\'' +
                ", taxRate=" + taxRate +
                ", taxSystem=" + taxSystem +
                '}';
    }

    public static class Builder {

        private CorrectionType correctionType;

        private AccountingSign accountingSign;

        private CurrencyAmount currencyAmount;

        private boolean cash;

        private Calendar docDate;

        private String docDescription;

        private TaxRate taxRate;

        private String docNumber;


        private TaxSystem taxSystem;

        public Builder taxSystem(TaxSystem taxSystem) {
            this.taxSystem = taxSystem;
            return this;
        }

        public Builder correctionType(CorrectionType correctionType) {
            this.correctionType = correctionType;
            return this;
        }

        /**
         * The method name is spelled accuontingSign and callers depend on that spelling; renaming
         * it breaks every existing call.
         */
        public Builder calculationSign(AccountingSign accuontingSign) {
            this.accountingSign = accuontingSign;
            return this;
        }

        public Builder currencyAmount(CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        public Builder cash(boolean cash) {
            this.cash = cash;
            return this;
        }

        public Builder docNumber(String docNumber) {
            this.docNumber = docNumber;
            return this;
        }

        public Builder docDate(Calendar docDate) {
            this.docDate = docDate;
            return this;
        }

        public Builder docDescription(String docDescription) {
            this.docDescription = docDescription;
            return this;
        }

        public Builder taxRate(TaxRate taxRate) {
            this.taxRate = taxRate;
            return this;
        }


        /**
         * Performs no checks, so a document with a null type, amount or date can be built. Each
         * call yields a new object sharing the builder's references.
         */
        public PrinterCorrectionData build() {
            return new PrinterCorrectionData(this);
        }
    }
}
