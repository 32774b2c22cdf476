/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto;

import m4bank.ru.fiscalprinterlibrary.enums.AccountingSubject;
import m4bank.ru.fiscalprinterlibrary.enums.CurrencyCode;
import m4bank.ru.fiscalprinterlibrary.enums.DiscountType;
import m4bank.ru.fiscalprinterlibrary.enums.TaxRate;

/** One position: price in major units, whole quantity, tax rate, subject and discount. */
public class GoodsData {
    private final Double price;
    private final String name;
    private final int quantity;
    private final TaxRate taxRate;
    private final AccountingSubject accountingSubject;
    private final long discount;
    private final CurrencyCode currencyCode;
    private final DiscountType discountType;
    private final int department;

    public GoodsData(Double price, String name, int quantity, TaxRate taxRate, AccountingSubject accountingSubject,
                     long discount, CurrencyCode currencyCode, DiscountType discountType, int department) {
        this.price = price;
        this.name = name;
        this.quantity = quantity;
        this.taxRate = taxRate;
        this.accountingSubject = accountingSubject;
        this.discount = discount;
        this.currencyCode = currencyCode;
        this.discountType = discountType;
        this.department = department;
    }

    public Double getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public TaxRate getTaxRate() {
        return taxRate;
    }

    public long getDiscount() {
        return discount;
    }

    public DiscountType getDiscountType() {
        return discountType;
    }
}
