/*
 * Holds the list of ProductOrderModel objects that ProductOrderConverter builds from an order's
 * products. The list is stored and returned as given, without copying.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import java.util.ArrayList;

public class GetOrderModel {

    private ArrayList<ProductOrderModel> products;

    public GetOrderModel(ArrayList<ProductOrderModel> products) {
        this.products = products;
    }

    public ArrayList<ProductOrderModel> getProducts() {
        return products;
    }
}
