/*
 * Turns the app's goods list into WangPos library goods items, one per input entry and in the same
 * order. Unlike the Sunmi converter, the price is passed unscaled as a long together with the
 * goods' exponent. Each item also carries its own tax code and discount, and the discount is
 * always typed as a percentage.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.wangposprinterlibrary.enums.DiscountType;

public class InternalGoodsDataConverterWangPos implements Converter<List<GoodsData>, List<ru.fenvavo.wangposprinterlibrary.dto.GoodsData>> {

    @Override
    public List<ru.fenvavo.wangposprinterlibrary.dto.GoodsData> convert(List<GoodsData> goodsDataList) {
        List<ru.fenvavo.wangposprinterlibrary.dto.GoodsData> result = new ArrayList<>();
        // Null or empty input skips the loop and returns the empty list, not null.
        if (goodsDataList != null && goodsDataList.size() > 0) {
            for (GoodsData goodsData : goodsDataList) {
                long originalPrice = goodsData.getOriginalPrice();
                // A null tax rate and TaxRate.WithoutTax both send 0 as the tax code, and any
                // other rate sends its getCode() value. The quantity goes through intValue(), so
                // any fractional part is dropped.
                ru.fenvavo.wangposprinterlibrary.dto.GoodsData wangPosGoodsData = new ru.fenvavo.wangposprinterlibrary.dto.GoodsData(
                        originalPrice,
                        goodsData.getQuantity().intValue(),
                        goodsData.getName(),
                        (goodsData.getTaxRate() == null || goodsData.getTaxRate() == TaxRate.WithoutTax) ? 0L : goodsData.getTaxRate().getCode(),
                        goodsData.getDiscount(),
                        goodsData.getExponent(),
                        DiscountType.Percent);
                result.add(wangPosGoodsData);
            }
        }
        return result;
    }
}
