package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * В данном классе хранится информация о товаре, который будет продаваться/возвращаться под текущей транзакцией.
 */
public class GoodsData implements Serializable {

    /**
     * Порядок числа, который содержит в себе количество десятых долей валюты.
     */
    private int exponent;

    /**
     * Значение суммы продажи товара.
     */
    private long amount;

    /**
     * Наименование товара в таблице мерчанта.
     */
    private String name;

    /**
     * Количество товара.
     */
    private int quantity;

    /**
     * Код товара в таблице мерчанта.
     */
    private String codeGoods;

    /**
     * Единица измерение товара в таблице мерчанта.
     */
    private String unit;

    /**
     * @param amount Значение суммы продажи товара.
     * @param name Наименование товара в таблице мерчанта.
     * @param quantity Количество товара.
     * @param codeGoods Код товара в таблице мерчанта.
     * @param unit Единица измерение товара в таблице мерчанта.
     * @param exponent Количество десятых долей валюты.
     */
    public GoodsData(long amount, String name, int quantity, String codeGoods, String unit, int exponent) {
        // Nothing is validated here: amount, quantity and exponent are stored as given, including
        // zero or negative values.
        this.amount = amount;
        this.name = name;
        this.quantity = quantity;
        this.codeGoods = codeGoods;
        this.unit = unit;
        this.exponent = exponent;
    }

    public int getExponent(){
        return exponent;
    }

    public long getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCodeGoods() {
        // On first read a null code is replaced by "000000" and stored, so later reads return the
        // same default. An empty string is kept as is.
        if (codeGoods == null) {
            codeGoods = "000000";
        }
        return codeGoods;
    }

    public String getUnit() {
        // The unit uses the same lazy default: null becomes "00" and is written back into the
        // field.
        if (unit == null) {
            unit = "00";
        }
        return unit;
    }


}
