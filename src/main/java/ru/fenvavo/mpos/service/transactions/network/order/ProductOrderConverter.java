/*
 * Converts the Gson-mapped ProductOrder array from a GetOrder reply into a GetOrderModel. It makes
 * one builder-made ProductOrderModel per item, kept in array order.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import java.util.ArrayList;

public class ProductOrderConverter {

    /**
     * The array must be non-null, since the for-each loop dereferences it; an empty array gives a
     * model with an empty list.
     */
    public static GetOrderModel convert(ProductOrder[] productOrder){
        ArrayList<ProductOrderModel> products = new ArrayList<>();

        for (ProductOrder item: productOrder){
            // Primitive amount, price and real price are boxed into Longs, so they are never null
            // in the model. quantityExponent gets the item's exponent, replacing the builder's
            // default of 0 even when that exponent is null.
            products.add(
                    new ProductOrderModel.Builder()
                            .setAmount(item.getAmount())
                            .setChangedTitle(item.getChangedTitle())
                            .setCount(item.getCount())
                            .setCurrency(item.getCurrency())
                            .setDescription(item.getDescription())
                            .setExponent(item.getExponent())
                            .setImages(item.getImages())
                            .setPrice(item.getPrice())
                            .setPriceChangeEnabled(item.getPriceChangeEnabled())
                            .setRealPrice(item.getRealPrice())
                            .setTaxRate(item.getTaxRate())
                            .setTitle(item.getTitle())
                            .setTitleChangeEnabled(item.getTitleChangeEnabled())
                            .setType(item.getType())
                            .setVendorCode(item.getVendorCode())
                            .setWeight(item.getWeight())
                            .setQuantityExponent(item.getExponent())
                            .build());
        }



        return new GetOrderModel(products);
    }

}
