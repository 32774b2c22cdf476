/*
 * Reads an Umka transaction response into `InformationCheckData`. Top-level fiscal properties are
 * flattened into a tag-to-value map. Each goods-list property that has children becomes its own
 * map, and each such map is turned into a `Goods` object. The result takes the fiscal sign, INN
 * and document number from the top-level map and the name of the first goods item.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ru.fenvavo.aisinoprinterlib.dto.Goods;
import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.enums.TaxRate;
import ru.fenvavo.mpos.service.commons.utils.AmountUtils;
import ru.fenvavo.mpos.service.enums.FiscalTag;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalTaxType;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Data;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;

public class UmkaTransactionResponseConverter implements UmkaResponseConverter {

    @Override
    public InformationCheckData convert(Response source) {
        Data data = source.getDocument().getData();
        // `HashMap.put` keeps the last value when a tag repeats among the top-level properties.
        Map<Integer, String> fiscprops_map = new HashMap<>();
        List<Map<Integer, String>> goodsMapList = new LinkedList<>();
        for (Fiscprop fiscprop : data.getFiscprops()) {
            // A goods-list tag without nested properties falls to the else branch and is stored as
            // a plain top-level value.
            if (fiscprop.getTag().equals(FiscalTag.GOODS_LIST.getCode()) && fiscprop.getFiscprops() != null) {
                Map<Integer, String> goodsMap = new HashMap<>();
                for (Fiscprop fiscprop2 : fiscprop.getFiscprops()) {
                    goodsMap.put(fiscprop2.getTag(), fiscprop2.getValue());
                }
                goodsMapList.add(goodsMap);
            } else {
                fiscprops_map.put(fiscprop.getTag(), fiscprop.getValue());
            }
        }

        List<Goods> goodsList = new LinkedList<>();
        // Every item must carry price and quantity tags, because the helpers call `replaceAll` on
        // those strings and a missing tag yields null.
        for (Map<Integer, String> map : goodsMapList) {
            goodsList.add(new Goods.Builder()
                    .setName(map.get(FiscalTag.GOODS_NAME.getCode()))
                    .setPrice(formatPrice(map.get(FiscalTag.GOODS_PRICE.getCode())))
                    .setDiscountedPrice(formatPrice(map.get(FiscalTag.GOODS_PRICE.getCode())))
                    .setQuantity(trimQuantity(map.get(FiscalTag.GOODS_QUANTITY.getCode())))
                    .setTaxRate(extractTaxes(map.get(FiscalTag.TAX_RATE.getCode())))
                    .build());
        }

        return new InformationCheckData.Builder()
                .setPd(fiscprops_map.get(FiscalTag.FPD.getCode()))
                .setName(goodsList.get(0).getName())
                .setInn(fiscprops_map.get(FiscalTag.MERCHANT_USER_INN.getCode()))
                .setDocNumber(fiscprops_map.get(FiscalTag.FD.getCode()))
                .build();
    }

    /**
     * Separators are stripped before parsing with exponent 0, so `1.000` is parsed as `1000`. The
     * long result is then narrowed to int by the cast.
     */
    private int trimQuantity(String quantity) {
        quantity = quantity.replaceAll("[.,]", "");
        long trimmedQuantity = AmountUtils.getCopsAmountFromComplexAmountString(quantity, 0);
        return (int)trimmedQuantity;
    }

    /**
     * Same stripping as the quantity, so `150.00` is parsed as `15000`.
     */
    private long formatPrice(String price) {
        price = price.replaceAll("[.,]", "");
        return AmountUtils.getCopsAmountFromComplexAmountString(price,0);
    }

    /**
     * A tax value that is null or not a number makes `parseInt` throw. The exception is printed
     * and the initial `TaxNo` stays, which maps to `WithoutTax`.
     */
    private TaxRate extractTaxes(String taxType) {
        FiscalTaxType fiscalTaxType = FiscalTaxType.TaxNo;
        try {
            fiscalTaxType = FiscalTaxType.getByTaxRate(Integer.parseInt(taxType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (fiscalTaxType) {
            case Tax18:
                return TaxRate.Tax_18;
            case Tax10:
                return TaxRate.Tax_10;
            case Tax18_118:
                return TaxRate.Tax_18_118;
            case Tax10_110:
                return TaxRate.Tax_10_110;
            case Tax0:
                return TaxRate.Tax_0;
            case TaxNo:
            default:
                return TaxRate.WithoutTax;
        }
    }

}
