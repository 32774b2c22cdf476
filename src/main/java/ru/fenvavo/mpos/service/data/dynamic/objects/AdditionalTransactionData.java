package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingMethod;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;

/**
 * Extra transaction data: the list of goods and optional vendor data. The object keeps the
 * builder's list reference as it is.
 */
public class AdditionalTransactionData {
    private final List<GoodsData> goodsData;
    private final VendorData vendorData;

    private AdditionalTransactionData(Builder builder) {
        this.goodsData = builder.goodsData;
        this.vendorData = builder.vendorData;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    public VendorData getVendorData() {
        return vendorData;
    }

    /**
     * Builder for the transaction data. The goods list is fixed in the constructor and only the
     * vendor data can be set later.
     */
    public static class Builder {
        private final List<GoodsData> goodsData;
        private VendorData vendorData;


        /**
         * Конструктор
         *
         * @param price             Сумма транзакции
         * @param exponent          Число десятичных знаков в сумме
         * @param currency          Код валюты
         * @param rate              Ставка НДС
         * @param accountingSubject Признак предмета расчета
         * @param accountingMethod  Признак способа расчета
         */
        public Builder(long price, int exponent, String currency, TaxRate rate,
                       AccountingSubject accountingSubject, AccountingMethod accountingMethod) {

            // Builds a single goods item that covers the whole transaction. Its original price and
            // real price are both set to the given amount.
            List<GoodsData> goodsData = new ArrayList<>();

            goodsData.add(new GoodsData.Builder()
                    .setOriginalPrice(price)
                    .setRealPrice(price)
                    .setExponent(exponent)
                    .setCurrency(currency)
                    .setTaxRate(rate)
                    .setAccountingSubject(accountingSubject)
                    .setAccountingMethod(accountingMethod)
                    .build());
            this.goodsData = goodsData;
        }

        /**
         * Конструктор
         *
         * @param goodsData Данные о товарах
         */
        public Builder(List<GoodsData> goodsData) {
            // The list is stored as given, without a copy or a null check. Later changes to the
            // caller's list show through the built object.
            this.goodsData = goodsData;
        }

        /**
         * Данные о продавце товаров или услуг
         *
         * @param vendorData Данные о продавце товаров или услуг
         * @return {@link AdditionalTransactionData.Builder}
         */
        public Builder vendorData(VendorData vendorData) {
            // Calling this again replaces the earlier value. If it is never called, the vendor
            // data stays null.
            this.vendorData = vendorData;
            return this;
        }

        public AdditionalTransactionData build() {
            return new AdditionalTransactionData(this);
        }
    }
}
