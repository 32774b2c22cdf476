/*
 * Converts the application's goods list into a list of the Shtrih-M wrapper's GoodsData. Each
 * item's price is turned from a minor-unit amount into a decimal amount, and its quantity into an
 * int.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.utils.AmountUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;

public class InternalGoodsDataConverterShtrihM implements Converter<List<GoodsData>, List<test.librarywrapper.data.GoodsData>> {

    @Override
    public List<test.librarywrapper.data.GoodsData> convert(List<GoodsData> list) {

        // A null or empty list yields an empty list, never null.
        List<test.librarywrapper.data.GoodsData> result = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (GoodsData data : list) {

                // The price comes from getOriginalPrice, scaled by getExponent through
                // AmountUtils; a null result would throw when doubleValue is called below.
                Double amount = AmountUtils.getComplexAmountFromCopsAmount(data.getOriginalPrice(), data.getExponent());

                result.add(
                        new test.librarywrapper.data.GoodsData(
                                amount.doubleValue(),
                                data.getName(),
                                data.getQuantity().intValue()));
            }
        }

        return result;
    }
}
