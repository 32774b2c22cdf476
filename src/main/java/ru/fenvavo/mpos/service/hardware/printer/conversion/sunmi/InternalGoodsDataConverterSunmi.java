/*
 * Turns the app's goods list into Sunmi library goods items, one per input entry and in the same
 * order. Each price goes through AmountUtils from its cops amount and exponent into a Double. The
 * quantity is narrowed to int, and every item gets the same fixed vat value.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.utils.AmountUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;

public class InternalGoodsDataConverterSunmi implements Converter<List<GoodsData>, List<ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData>> {

    /**
     * Passed as the vat argument of every Sunmi goods item, regardless of the goods' own tax data.
     */
    private final int vatAmount = 13;

    @Override
    public List<ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData> convert(List<GoodsData> goodsDataList) {
        List<ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData> result = new ArrayList<>();
        // Null or empty input skips the loop and returns the empty list, not null.
        if (goodsDataList != null && goodsDataList.size() > 0) {
            for (GoodsData goodsData : goodsDataList) {
                Double originalPrice = AmountUtils.getComplexAmountFromCopsAmount(goodsData.getOriginalPrice(), goodsData.getExponent());
                ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData sunmiGoodsData = new ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData(
                        originalPrice,
                        goodsData.getName(),
                        goodsData.getQuantity().intValue(),
                        vatAmount);
                result.add(sunmiGoodsData);
            }
        }

        return result;
    }
}
