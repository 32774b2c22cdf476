/*
 * Builds the printer library's receipt payload from the app's basket. Each goods item becomes a
 * library GoodsData, with its price, name, tax rate, accounting subject, discount and currency
 * converted by the helpers below and by the tax rate and accounting subject converters. The
 * totals, discount mode, currency and tax system are then set once for the whole receipt. The
 * source's currency must be non-null, because its exponent and name are read without a check.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import java.util.ArrayList;
import java.util.List;

import m4bank.ru.fiscalprinterlibrary.enums.CurrencyCode;
import m4bank.ru.fiscalprinterlibrary.enums.DiscountType;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.utils.AmountUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;

public class InternalProductAndTransactionDataConverterAtol implements Converter<ProductsAndTransactionData, m4bank.ru.fiscalprinterlibrary.dto.ProductsAndTransactionData> {

    @Override
    public m4bank.ru.fiscalprinterlibrary.dto.ProductsAndTransactionData convert(ProductsAndTransactionData source) {

        if (source == null) return null;

        final List<m4bank.ru.fiscalprinterlibrary.dto.GoodsData> goodsDataList = new ArrayList<>();

        // A null or empty goods list still gives the library an empty list rather than null.
        if (source.getGoodsList() != null && source.getGoodsList().size() > 0) {

            for (GoodsData item : source.getGoodsList()) {

                // Quantity and discount are read without a null check, so each item must carry
                // both; intValue and longValue narrow them to the library's integer types, and the
                // last argument is always 0.
                final m4bank.ru.fiscalprinterlibrary.dto.GoodsData goodsData = new m4bank.ru.fiscalprinterlibrary.dto.GoodsData(
                        getAmount(item),
                        getName(item),
                        item.getQuantity().intValue(),
                        TaxRateEnumConverter.convert(item.getTaxRate()),
                        AccountingSubjectsEnumConverter.convert(item.getAccountingSubject()),
                        item.getDiscount().longValue(),
                        CurrencyCode.getEnumCode(item.getCurrency()),
                        convertDiscountType(item.getDiscountType()),
                        0
                );

                goodsDataList.add(goodsData);
            }
        }

        // The total is handed to AmountUtils as minor units with the currency's exponent. A
        // receipt-level discount type of 0 selects Currency, and any other number selects Percent.
        // The tax system goes through TaxSystemConverterAtol.
        final m4bank.ru.fiscalprinterlibrary.dto.ProductsAndTransactionData result = new m4bank.ru.fiscalprinterlibrary.dto.ProductsAndTransactionData(
                goodsDataList,
                AmountUtils.getComplexAmountFromCopsAmount(source.getTotalAmount(), source.getCurrency().getExponentCurrency()),
                source.getTotalDiscount(),
                source.getDiscountType() == 0 ? DiscountType.Currency : DiscountType.Percent,
                CurrencyCode.getEnumCode(source.getCurrency().getNameCurrency()),
                new TaxSystemConverterAtol().convert(source.getTaxSystem())
        );

        return result;
    }

    /**
     * A per-item discount type becomes Currency only for Currency; null and every other constant
     * fall back to Percent.
     */
    private DiscountType convertDiscountType(ru.fenvavo.mpos.service.data.dynamic.objects.DiscountType discountType) {

        if (discountType == null) {
            return DiscountType.Percent;
        }
        switch (discountType) {
            case Currency: return DiscountType.Currency;
            default:  return DiscountType.Percent;
        }
    }

    /**
     * The first title that is neither null nor "" wins, in order real title, original title, name;
     * if all three are missing, the name is "".
     */
    private String getName(GoodsData goodsData) {

        if (isNotEmpty(goodsData.getRealTitle())) return goodsData.getRealTitle();
        if (isNotEmpty(goodsData.getOriginalTitle())) return goodsData.getOriginalTitle();
        if (isNotEmpty(goodsData.getName())) return goodsData.getName();
        return "";
    }

    private boolean isNotEmpty(String str) {
        return (str != null && !str.equals(""));
    }

    /**
     * Real price is preferred over original price, with 0 when both are null; the exponent
     * defaults to 2. For example, with no real price, an original price of 500 and no exponent,
     * AmountUtils gets (500, 2).
     */
    private Double getAmount(GoodsData goodsData) {
        return AmountUtils.getComplexAmountFromCopsAmount(
                goodsData.getRealPrice() != null ? goodsData.getRealPrice().longValue() : goodsData.getOriginalPrice() != null ? goodsData.getOriginalPrice().longValue() : 0,
                goodsData.getExponent() == null ? 2 : goodsData.getExponent()
        );
    }
}
