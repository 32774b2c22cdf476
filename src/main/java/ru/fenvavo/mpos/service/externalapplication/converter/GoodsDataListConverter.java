/*
 * Turns the item list from an external request into GoodsData entries for the sale. Each item's
 * price string is parsed into a long with exponent 2. That one amount is used as both original and
 * real price, and the item name fills the name and both titles. Tax rate, accounting subject and
 * accounting method are fixed for every item. A null list gives an empty list, and an unparseable
 * price ends the whole conversion.
 */
package ru.fenvavo.mpos.service.externalapplication.converter;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.utils.AmountUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingMethod;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppItem;

public class GoodsDataListConverter implements Converter<List<ExtAppItem>, List<GoodsData>> {

    @Override
    public List<GoodsData> convert(List<ExtAppItem> input) {
        if (input == null) {
            // A new empty list is returned rather than null, so callers can iterate without
            // checks.
            return new ArrayList<>();
        }
        final List<GoodsData> result = new ArrayList<>();
        for (ExtAppItem extAppItem : input) {
            final String name = extAppItem.getItemName();
            // A price that cannot be parsed stops the conversion with an exception, and the item
            // is not added.
            long amount = 0;
            try {
                amount = AmountUtils.getCopsAmountFromComplexAmountString(extAppItem.getPrice(), 2);
            } catch (Exception e) {
                // The original exception is kept as the cause, and the message names the item.
                // IllegalArgumentException is the type ExternalApplicationModuleImpl catches
                // around packing.
                throw new IllegalArgumentException("Cannot parse price of item: " + name, e);
            }
            // Exponent 2 matches the exponent used to parse the price. The count is passed through
            // as given, null included.
            final GoodsData goodsData = new GoodsData.Builder()
                    .setOriginalPrice(amount)
                    .setRealPrice(amount)
                    .setName(name)
                    .setOriginalTitle(name)
                    .setRealTitle(name)
                    .setQuantity(extAppItem.getCount())
                    .setExponent(2)
                    .setTaxRate(TaxRate.WithoutTax)
                    .setAccountingSubject(AccountingSubject.PRODUCT)
                    .setAccountingMethod(AccountingMethod.FULL_PAYMENT)
                    .build();
            result.add(goodsData);
        }
        return result;
    }
}
