/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto;

import java.util.List;

import m4bank.ru.fiscalprinterlibrary.enums.CurrencyCode;
import m4bank.ru.fiscalprinterlibrary.enums.DiscountType;
import m4bank.ru.fiscalprinterlibrary.enums.TaxSystem;

/** The positions of a receipt with its total (major units), discount, currency and tax system. */
public class ProductsAndTransactionData {
    private final List<GoodsData> goodsList;
    private final Double totalAmount;
    private final long totalDiscount;
    private final DiscountType discountType;
    private final CurrencyCode currencyCode;
    private final TaxSystem taxSystem;

    public ProductsAndTransactionData(List<GoodsData> goodsList, Double totalAmount, long totalDiscount,
                                      DiscountType discountType, CurrencyCode currencyCode, TaxSystem taxSystem) {
        this.goodsList = goodsList;
        this.totalAmount = totalAmount;
        this.totalDiscount = totalDiscount;
        this.discountType = discountType;
        this.currencyCode = currencyCode;
        this.taxSystem = taxSystem;
    }

    public List<GoodsData> getGoodsList() {
        return goodsList;
    }
}
