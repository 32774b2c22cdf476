/*
 * Converts the app's ProductsAndTransactionData into the Aisino library's version. Each goods line
 * becomes a library Goods, and the list is then wrapped with the totals, discount type, tax system
 * and currency. For each line, the name and discounted price come from fallback helpers, while the
 * accounting subject and tax rate pass through their own converters.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisinoprinterlib.dto.Goods;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;

public class InternalGoodsConverterAisino
        implements Converter<ProductsAndTransactionData, ru.fenvavo.aisinoprinterlib.dto.data.ProductsAndTransactionData> {

    @Override
    public ru.fenvavo.aisinoprinterlib.dto.data.ProductsAndTransactionData convert(
            ProductsAndTransactionData instance) {
        List<Goods> goodsFinalList = new ArrayList<>();
        // Null input returns null before any goods are read.
        if (instance == null) {
            return null;
        }
        // Lines keep their input order. getGoodsList() must not be null, or the loop throws
        // NullPointerException.
        for (GoodsData goodsData : instance.getGoodsList()) {
            // The price is always the original price, while the discounted price comes from
            // getAmount.
            goodsFinalList.add(new Goods.Builder()
                    .setName(getName(goodsData))
                    .setPrice(goodsData.getOriginalPrice())
                    .setDiscountedPrice(getAmount(goodsData))
                    .setQuantity(goodsData.getQuantity())
                    .setQuantityExponent(goodsData.getQuantityExponent())
                    .setAccountingSubject(new InternalAccountingSubjectConverter()
                            .convert(goodsData.getAccountingSubject()))
                    .setTaxRate(new InternalTaxRateConverter().convert(goodsData.getTaxRate()))
                    .build());
        }
        return new ru.fenvavo.aisinoprinterlib.dto.data.ProductsAndTransactionData.Builder(goodsFinalList)
                .discountType(instance.getDiscountType())
                .totalAmount(instance.getTotalAmount())
                .totalDiscount(instance.getTotalDiscount())
                .taxSystem(new TaxSystemConverterAisino().convert(instance.getTaxSystem()))
                .setCurrencyCode(CurrencyCode.getEnumCode(instance.getCurrency().getCodeCurrency()))
                .build();
    }

    /**
     * EmptyUtils chooses the name from the real title, original title and name suppliers, given in
     * that order, with an empty string as the default value.
     */
    private String getName(GoodsData goodsData) {
        return EmptyUtils.getLastNotNullGotValueOrDefault("", goodsData::getRealTitle,
                goodsData::getOriginalTitle,
                goodsData::getName);
    }

    /**
     * EmptyUtils chooses the discounted price from the real price and original price suppliers,
     * given in that order, with 0L as the default value.
     */
    private long getAmount(GoodsData goodsData) {
        return EmptyUtils.getLastNotNullGotValueOrDefault(0L, goodsData::getRealPrice, goodsData::getOriginalPrice);
    }

}
