/*
 * Formats the current or a given date for printed output and totals quantities and prices over a
 * list of Goods. Each total walks the list once, summing a per-item value taken from Goods, and
 * returns 0 for an empty list.
 */
package ru.fenvavo.aisinoprinterlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ru.fenvavo.aisinoprinterlib.dto.Goods;

public class PrinterUtils {

    /**
     * Two-digit day, month and year separated by dots, then 24-hour time with seconds.
     */
    private static final String DateFormatPattern = "dd.MM.yy.HH:mm:ss";

    public static String getCurrentDateAndTimeString() {
        return formatDate(new Date());
    }

    public static String formatDate(Date date) {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between callers.
        return new SimpleDateFormat(DateFormatPattern, LocaleUtils.createRtlSupportLocale())
                .format(date);
    }

    public static int getFullQuantity(List<Goods> goodsList) {
        int fullQuantity = 0;
        for (Goods goods : goodsList) {
            long quantity = (long) goods.getQuantity();
            fullQuantity += quantity;
        }
        return fullQuantity;
    }
    public static long getFullPrice(List<Goods> goodsList) {
        long fullPrice = 0;

        for (Goods goods : goodsList) {
            long fullGoodsPrice = goods.getFullPrice();
            fullPrice += fullGoodsPrice;
        }
        return fullPrice;
    }

    public static long getFullPriceWithDiscount(List<Goods> goodsList) {
        long fullPrice = 0;

        for (Goods goods : goodsList) {
            long fullGoodsPrice = goods.getFullPriceWithDiscount();
            fullPrice += fullGoodsPrice;
        }
        return fullPrice;
    }
}
