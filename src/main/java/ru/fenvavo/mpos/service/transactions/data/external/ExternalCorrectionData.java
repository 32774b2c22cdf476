/*
 * Holds the inputs of a correction receipt transaction: the correction type, the sign of the
 * receipt it is based on, the amount, a cash flag, the tax rate and tax system, the basis
 * document's number, date and description, and print data in ExternalStubData. Instances come only
 * from the nested Builder, whose build call hands itself to the private constructor, which copies
 * each builder field once into a final field. No field is validated, so any value never set
 * reaches the getters as null or false, except docDescription, which defaults to a single space.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import java.util.Calendar;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.transactions.data.AccountingSign;
import ru.fenvavo.mpos.service.transactions.data.CorrectionType;

/**
 * Данные транзакции чека коррекции
 */

public class ExternalCorrectionData extends ExternalData {
    /**
     * Тип коррекции
     */
    private final CorrectionType correctionType;

    /**
     * Тип чека, на основании которого оформляется чек коррекции
     */
    private final AccountingSign accountingSign;

    /**
     * Установка суммы для формирования чека коррекции
     */
    private final CurrencyAmount currencyAmount;
    /**
     * Payment-form flag taken from Builder.cash; it stays false if the builder never sets it.
     */
    private final boolean cash;
    private final TaxRate taxRate;
    /**
     * Номер документа-основания коррекции для печати в чеке.
     */
    private final String docNumber;

    /**
     * Дата документа-основания коррекции
     */
    private final Calendar docDate;

    /**
     * Never null when built through Builder: it holds a single space unless a non-empty
     * description was supplied.
     */
    private final String docDescription;

    /**
     * Данные документа, необходимые для печати чека с информацией о коррекции
     */
    private final ExternalStubData stubData;
    private final TaxSystem taxSystem;

    private ExternalCorrectionData(Builder builder) {
        correctionType = builder.correctionType;
        accountingSign = builder.accountingSign;
        currencyAmount = builder.currencyAmount;
        cash = builder.cash;
        docNumber = builder.docNumber;
        // The Calendar reference is stored as passed, so later changes the caller makes to that
        // Calendar also change what getDocDate returns.
        docDate = builder.docDate;
        docDescription = builder.docDescription;
        taxRate = builder.taxRate;
        stubData = builder.stubData;
        taxSystem = builder.taxSystem;
    }

    public TaxSystem getTaxSystem() {
        return taxSystem;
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

    public ExternalStubData getStubData() {
        return stubData;
    }

    public static class Builder {

        private CorrectionType correctionType;
        private AccountingSign accountingSign;
        private CurrencyAmount currencyAmount;
        private boolean cash;
        private String docNumber;
        private Calendar docDate;
        /**
         * A single space, not null, is the default, so a correction built without a description
         * still carries a non-null value.
         */
        private String docDescription = " ";
        private TaxRate taxRate;
        private ExternalStubData stubData;
        private TaxSystem taxSystem;

        public Builder taxSystem(TaxSystem taxSystem) {
            this.taxSystem = taxSystem;
            return this;
        }

        public Builder stubData(ExternalStubData stubData) {
            this.stubData = stubData;
            return this;
        }

        public Builder correctionType(CorrectionType correctionType) {
            this.correctionType = correctionType;
            return this;
        }

        /**
         * Despite its name, this sets the accountingSign field; the builder has no method named
         * accountingSign.
         */
        public Builder calculationSign(AccountingSign accountingSign) {
            this.accountingSign = accountingSign;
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

        /**
         * Null and exactly empty input are ignored and the previous value is kept:
         * docDescription("Ref 12") followed by docDescription("") keeps "Ref 12", while a blank
         * such as "  " is stored, because only "" is tested.
         */
        public Builder docDescription(String docDescription) {
            if (docDescription != null && !docDescription.equals("")) {
                this.docDescription = docDescription;
            }
            return this;
        }

        public Builder taxRate(TaxRate taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public ExternalCorrectionData build() {
            return new ExternalCorrectionData(this);
        }
    }
}
