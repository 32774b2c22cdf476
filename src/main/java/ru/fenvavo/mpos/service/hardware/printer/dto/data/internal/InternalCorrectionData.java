/*
 * Holds the inputs for a correction document: cash flag, correction type, accounting sign, amount,
 * tax rate and tax system, plus the number, date and description of the base document. A Builder,
 * whose constructor requires the repeat count, gathers the values, and build() copies them into
 * final fields read through getters. The description is the only field with a default and a
 * filter; every other unset object field stays null, and cash stays false.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import java.util.Calendar;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingSign;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.CorrectionType;

public class InternalCorrectionData extends InternalData {
    private final boolean cash;
    private final CorrectionType correctionType;
    private final AccountingSign accountingSign;
    private final CurrencyAmount currencyAmount;
    private final TaxRate taxRate;
    private final String docNumber;
    private final Calendar docDate;
    private final String docDescription;
    private final InternalStubData stubData;
    /**
     * Fixed when the builder is created and cannot be changed later, so every built object carries
     * the count chosen at construction.
     */
    private final int repeatsNumber;
    private final TaxSystem taxSystem;

    private InternalCorrectionData(Builder builder) {
        this.cash = builder.cash;
        this.correctionType = builder.correctionType;
        this.accountingSign = builder.accountingSign;
        this.currencyAmount = builder.currencyAmount;
        this.taxRate = builder.taxRate;
        this.docNumber = builder.docNumber;
        // The Calendar reference is kept as given, so changes made to it later by the caller show
        // through getDocDate.
        this.docDate = builder.docDate;
        this.docDescription = builder.docDescription;
        this.stubData = builder.stubData;
        this.repeatsNumber = builder.repeatsNumber;
        this.taxSystem = builder.taxSystem;
    }

    public TaxSystem getTaxSystem() {
        return taxSystem;
    }

    public int getRepeatsNumber() {
        return repeatsNumber;
    }

    public boolean isCash() {
        return cash;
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

    public TaxRate getTaxRate() {
        return taxRate;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public Calendar getDocDate() {
        return docDate;
    }

    public String getDocDescription() {
        return docDescription;
    }

    public InternalStubData getStubData() {
        return stubData;
    }

    /**
     * Unlike CorrectionType.getByCode and AccountingSign.getByCode, the builder gives no fallback:
     * an unset correctionType or accountingSign reaches the built object as null.
     */
    public static class Builder {
        private final int repeatsNumber;
        private boolean cash;
        private CorrectionType correctionType;
        private AccountingSign accountingSign;
        private CurrencyAmount currencyAmount;
        private TaxRate taxRate;
        private String docNumber;
        private Calendar docDate;
        /**
         * Starts as a single space so the built object never holds a null or empty description
         * unless a non-empty value replaced it.
         */
        private String docDescription = " ";
        private InternalStubData stubData;
        private TaxSystem taxSystem;

        public Builder(int repeatsNumber) {
            this.repeatsNumber = repeatsNumber;
        }

        public Builder stubData(InternalStubData stubData) {
            this.stubData = stubData;
            return this;
        }

        public Builder taxSystem(TaxSystem taxSystem) {
            this.taxSystem = taxSystem;
            return this;
        }

        public Builder correctionType(CorrectionType correctionType) {
            this.correctionType = correctionType;
            return this;
        }

        public Builder accountingSign(AccountingSign accountingSign) {
            this.accountingSign = accountingSign;
            return this;
        }

        public Builder currencyAmount(CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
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
            // Null and "" are ignored, so docDescription("") keeps " " while
            // docDescription("base") stores "base"; a blank string like "  " passes and is stored.
            if (docDescription != null && !docDescription.equals(""))
                this.docDescription = docDescription;
            return this;
        }

        /**
         * Defaults to false when never called.
         */
        public Builder cash(boolean cash) {
            this.cash = cash;
            return this;
        }

        public Builder taxRate(TaxRate taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public InternalCorrectionData build() {
            return new InternalCorrectionData(this);
        }
    }
}
