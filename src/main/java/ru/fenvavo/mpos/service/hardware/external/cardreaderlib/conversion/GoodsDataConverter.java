/*
 * Builds the library's GoodsData for one item from the service-side conv, in one direction only.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.GoodsData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.GoodsDataConv;

public class GoodsDataConverter implements Converter<GoodsDataConv, GoodsData> {

    @Override
    public GoodsData convert(GoodsDataConv goodsDataConv) {
        if (goodsDataConv != null) {
            // Constructor arguments are positional in the order amount, name, quantity, goods
            // code, unit, exponent. Reordering getters here would swap values wherever their types
            // match, with nothing to flag it. A null input falls through to null.
            return new GoodsData(
                    goodsDataConv.getAmount(),
                    goodsDataConv.getName(),
                    goodsDataConv.getQuantity(),
                    goodsDataConv.getCodeGoods(),
                    goodsDataConv.getUnit(),
                    goodsDataConv.getExponent()
            );
        }
        return null;
    }

}
