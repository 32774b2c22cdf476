/*
 * Builds the reader's list of GoodsDataConv from the transaction's GoodsData items, one entry per
 * non-null item, in input order.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.GoodsDataConv;

/**
 * The goods of a transaction, for the card reader: each item's price (the real price after any
 * discount, else the original price), name, quantity, code, unit and currency exponent. A null
 * list stays null; missing numbers count as 0.
 */
public class InternalGoodsDataConverter implements Converter<List<GoodsData>, List<GoodsDataConv>> {

    @Override
    public List<GoodsDataConv> convert(List<GoodsData> goodsDataList) {
        if (goodsDataList == null) {
            return null;
        }
        // For non-null input a new list is always returned; an empty input gives an empty list,
        // not null.
        List<GoodsDataConv> result = new ArrayList<>();
        for (GoodsData goodsData : goodsDataList) {
            // Null items are skipped, so the result can be shorter than the input: [a, null, b]
            // gives two entries.
            if (goodsData == null) {
                continue;
            }
            // The real price wins when present. Real 900 and original 1000 give 900; real null and
            // original 1000 give 1000; both null give 0 below.
            Long price = goodsData.getRealPrice() != null ? goodsData.getRealPrice() : goodsData.getOriginalPrice();
            result.add(new GoodsDataConv(
                    price != null ? price : 0L,
                    goodsData.getName(),
                    goodsData.getQuantity() != null ? goodsData.getQuantity() : 0,
                    goodsData.getCode(),
                    goodsData.getUnits(),
                    goodsData.getExponent() != null ? goodsData.getExponent() : 0));
        }
        return result;
    }
}
