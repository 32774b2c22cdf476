package ru.fenvavo.mpos.service.hardware.printer.umka;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.DiscountType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;

import timber.log.Timber;

/**
 * Класс рассчета разбиения скидки на товары при пробитии чеков
 */
public class DiscountedGoodsCalculator {

    public static long fullDiscount;

    /**
     * Spreads the discounted total over the goods in proportion to original price, in per-mille
     * steps. Every item except the most expensive gets a per-unit price. The most expensive item
     * takes the remainder, so the sum of realPrice times quantity comes out as discountedSum.
     * goods must not be empty.
     */
    public List<GoodsData> calculateDiscountedGoods(final DiscountType discountType, final long discountSum, final long originalSum, final List<GoodsData> goods) {
        // Example: Currency type, originalSum 1000, discountSum 100 gives 900.
        final long discountedSum = getAmountWithDiscount(discountType, originalSum, discountSum);
        final List<GoodsData> resultDataList = new ArrayList<>();
        final int theMostExpensiveGoodPosition = getTheMostExpensiveGoodPosition(goods);

        //цикл по каждой позиции, кроме самой дорогой
        long distributedDiscountedSum = 0;
        long distributedOriginalSum = 0;
        for (int i = 0; i < goods.size(); i++) {
            if (i != theMostExpensiveGoodPosition) { //берем все позиции, кроме самой дорогой, распределяем копейки, в самую дорогую можно закинуть остаток с копейками
                // The ratio is worked out again from what is still undistributed, so rounding
                // losses from earlier items are carried forward rather than piling up. Example:
                // remaining 1000 original and 900 discounted gives 900.
                final long leftDiscountedSum = getDiscountPart(originalSum - distributedOriginalSum, discountedSum - distributedDiscountedSum);
                // Integer division rounds down. Example: price 333 at ratio 900 gives 299 where
                // the exact value is 299.7.
                final long fiscalDataItemKopeckPrice = goods.get(i).getOriginalPrice() * leftDiscountedSum / 1000;
                distributedDiscountedSum += fiscalDataItemKopeckPrice * goods.get(i).getQuantity();
                distributedOriginalSum += goods.get(i).getOriginalPrice() * goods.get(i).getQuantity();

                final GoodsData fiscalGoodsData = makeGoodsDiscountedData(goods.get(i), fiscalDataItemKopeckPrice, goods.get(i).getQuantity());
                resultDataList.add(fiscalGoodsData);
            }
        }

        //обрабатываем самую дорогую позицию. Если цена дробная, d.с. можно поделить сумму поровну, то самый дорогой товар уже не может делиться
        //соответственно, цену делаем дробной, а его количество - 1 (один уходит из остатка)
        //если он не может распределиться как нужно, то будет нать остаток
        //из разницы счиатем скидку для 1-й позиции и создаем еще один объект
        final long restOfDiscountedDataAmount = discountedSum - distributedDiscountedSum;
        // Example: rest 1001 over quantity 3 gives a unit price of 333 with remainder 2.
        final long fiscalDataItemKopeckPrice = restOfDiscountedDataAmount / goods.get(theMostExpensiveGoodPosition).getQuantity();

        // A remainder that cannot be split evenly goes to a separate line of quantity 1, so the
        // item is split into two entries: quantity-1 units at 333 and one unit at 335.
        if (restOfDiscountedDataAmount % goods.get(theMostExpensiveGoodPosition).getQuantity() != 0) { // целое число не разделилось на количество позиций. т.е. по товару "хвост" будет не 0
            distributedDiscountedSum += (goods.get(theMostExpensiveGoodPosition).getQuantity() - 1) * fiscalDataItemKopeckPrice;
            resultDataList.add(makeGoodsDiscountedData(goods.get(theMostExpensiveGoodPosition), fiscalDataItemKopeckPrice, goods.get(theMostExpensiveGoodPosition).getQuantity() - 1));
            resultDataList.add(makeGoodsDiscountedData(goods.get(theMostExpensiveGoodPosition), discountedSum - distributedDiscountedSum, 1));
        } else { //по товару получили целое число, его равномерно делим между позициями
            distributedDiscountedSum += goods.get(theMostExpensiveGoodPosition).getQuantity() * fiscalDataItemKopeckPrice;
            resultDataList.add(makeGoodsDiscountedData(goods.get(theMostExpensiveGoodPosition), fiscalDataItemKopeckPrice, goods.get(theMostExpensiveGoodPosition).getQuantity()));
        }

        // This should log 0; any other value means the distribution did not close.
        Timber.v("Remain fiscal goods data amount: %s", discountedSum - distributedDiscountedSum);

        return resultDataList;
    }

    private GoodsData makeGoodsDiscountedData(final GoodsData originalGoods, long amount, int quantity) {
        return new GoodsData
                .Builder()
                .setOriginalPrice(originalGoods.getOriginalPrice())
                .setRealPrice(amount)
                .setName(originalGoods.getName())
                .setQuantity(quantity)
                .setQuantityExponent(originalGoods.getQuantityExponent())
                .setProductId(originalGoods.getProductId())
                .setRealTitle(originalGoods.getRealTitle())
                .setCode(originalGoods.getCode())
                .setUnits(originalGoods.getUnits())
                .setDiscount(originalGoods.getOriginalPrice() - amount)
                .setTaxRate(originalGoods.getTaxRate())
                .setExponent(originalGoods.getExponent())
                .setAccountingSubject(originalGoods.getAccountingSubject())
                .setAccountingMethod(originalGoods.getAccountingMethod())
                .build();
    }

    /**
     * The result is a per-mille ratio. originalTotalSum must not be 0, or the division throws
     * ArithmeticException.
     */
    private long getDiscountPart(long originalTotalSum, long discountedTotalSum) {
        return (discountedTotalSum * 1000) / originalTotalSum;
    }


    /**
     * Any type other than Currency treats discountValue as per-mille (100 means 10%). Only that
     * branch raises a result of 0 or less to 1; the Currency branch can return 0 or a negative
     * value.
     */
    public long getAmountWithDiscount(DiscountType discountType, long originalAmount, long discountValue) {
        long amountWithDiscount;
        switch (discountType) {
            case Currency:
                amountWithDiscount = originalAmount - discountValue;
                break;
            default:
                amountWithDiscount = originalAmount * (1000 - discountValue) / 1000;
                if (amountWithDiscount <= 0) {
                    amountWithDiscount = 1;
                }
                break;
        }
        return amountWithDiscount;
    }

    /**
     * Получение скидки в валюте
     *
     * @param number - сумма операции
     * @return - возврат с учетом скидки в копейках
     */
    public long getAmountWithCurrencyDiscount(long number, long discountSum, long scopes) {
        BigDecimal decimalSum = new BigDecimal(number);
        BigDecimal decim = new BigDecimal(discountSum);

        //высчитываем долю, в частях
        BigDecimal div = decimalSum.divide(new BigDecimal(scopes), 10, RoundingMode.HALF_EVEN);
        //высчитываем сумму ставки
        BigDecimal diff = decim.multiply(div).setScale(2, RoundingMode.HALF_EVEN);
        //вычитаем сумму ставки из величины чека
        BigDecimal withDiscount = decimalSum.subtract(diff);

        long result = withDiscount.setScale(0, RoundingMode.HALF_EVEN).longValue();
        // The result is raised to at least 1 so the receipt is never zero or negative.
        if (result <= 0) {
            result = 1;
        }
        return result;
    }

    /**
     * Метод формирует новый список товаров, где учтено округление поправка на стоимость товаров из-за округлений в ККТ
     *
     * @param originalSum   исходная сумма разделена на сумму товаров
     * @param oldGoodsList  первоначальный листц, в котором была ошибка
     * @return  список позиций с учетом поправки
     */
    public List<GoodsData> createListWithDiscount(long originalSum, List<GoodsData> oldGoodsList){
        // This is the same list, not a copy, so set() below changes the caller's list.
        List<GoodsData> newGoodsList = oldGoodsList;
        GoodsData returnedGoods;
        int one;
        long checkSum = 0;
        for (GoodsData goodsData : oldGoodsList){
            // цена для позиции с учетом скидки
            BigDecimal realDiscountedPrice = new BigDecimal(goodsData.getRealPrice())
                    .multiply(new BigDecimal(goodsData.getQuantity()).movePointLeft(goodsData.getQuantityExponent()))
                    .setScale(0, RoundingMode.HALF_EVEN);
            // считаем весь чек
            checkSum += realDiscountedPrice.longValue();
        }
        // The whole gap goes onto a single quantity-1 line whose price stays positive after the
        // change. If no such line exists, the list comes back unchanged.
        if(checkSum !=  originalSum){
            long diff = (originalSum - checkSum);
            returnedGoods = getOne(oldGoodsList, diff);
            // This repeats getOne's search, so the index matches the returned item. The fallback
            // value 0 is only reached when returnedGoods is null, and then it is not used.
            one = getOneId(oldGoodsList, diff);
            if(returnedGoods != null) {
                GoodsData newData = new GoodsData.Builder()
                        .setAccountingSubject(returnedGoods.getAccountingSubject())
                        .setCode(returnedGoods.getCode())
                        .setCurrency(returnedGoods.getCurrency())
                        .setDiscount(returnedGoods.getDiscount())
                        .setDiscountType(returnedGoods.getDiscountType())
                        .setExponent(returnedGoods.getExponent())
                        .setName(returnedGoods.getName())
                        .setOriginalPrice(returnedGoods.getOriginalPrice())
                        .setProductId(returnedGoods.getProductId())
                        .setQuantity(returnedGoods.getQuantity())
                        .setQuantityExponent(returnedGoods.getQuantityExponent())
                        .setRealPrice(returnedGoods.getRealPrice() + diff)
                        .setRealTitle(returnedGoods.getRealTitle())
                        .setTaxRate(returnedGoods.getTaxRate())
                        .setUnits(returnedGoods.getUnits())
                        .setAccountingMethod(returnedGoods.getAccountingMethod())
                        .build();
                newGoodsList.set(one, newData);
            }
        }
        return newGoodsList;
    }

    /**
     * Получаем позицию с количеством 1 и ценой большей, чем
     * отрицательное значение. В дальнейшем к ней будет прибавлено
     * отрицательное значение. Если такого не найдется, возвращается null
     *
     * @param listGoods - исходный список продуктов
     * @param diff - отрицательноей число
     * @return - возвращает товар, к цене которого надо прибавить diff
     */
    public GoodsData getOne(List<GoodsData> listGoods, long diff){
        // A positive diff gives 0, so any quantity-1 line with a positive price qualifies. A
        // negative diff needs a price larger than its absolute value, so the price stays above 0.
        final long firstDiff = sumAbs(diff);
        for (int i = 0; i < listGoods.size(); i++){
            if(listGoods.get(i).getQuantity() == 1 && listGoods.get(i).getRealPrice() > firstDiff){
                return listGoods.get(i);
            }
        }
        return null;
    }

    /**
     * @see DiscountedGoodsCalculator#getOne для объяснения этого метода
     */
    public int getOneId(List<GoodsData> listGoods, long diff){
        final long firstDiff = sumAbs(diff);
        for (int i = 0; i < listGoods.size(); i++){
            if(listGoods.get(i).getQuantity() == 1 && listGoods.get(i).getRealPrice() > firstDiff){
                return i;
            }
        }
        return 0;
    }

    /**
     * Проверяем, отрицательное ли значение сумма. Если нет, то
     * возвращаем '0', а если да -  '-sum'
     *
     * @param sum - сумма, которую надо проверить
     * @return - модуль переданного значения, если оно отрицательное, и 0, если положительное
     */
    private long sumAbs(long sum){
        if(sum > 0){
            return 0;
        }else {
            return Math.abs(sum);
        }
    }

    /**
     * ищем среди позиций самую дорогую
     *
     * @return номер позиции (например, по такому алгоритму getT.. из [ [1; 100], [2; 500] ] вернет 1
     */
    private int getTheMostExpensiveGoodPosition(final List<GoodsData> goods) {
        long expensiveValue = 0;
        int expensivePosition = 0;
        for (int i = 0; i < goods.size(); i++) {
            // The strict comparison keeps the first of several equal maximums. Prices of 0 or less
            // leave the position at 0.
            if (goods.get(i).getOriginalPrice() > expensiveValue) {
                expensiveValue = goods.get(i).getOriginalPrice();
                expensivePosition = i;
            }
        }
        return expensivePosition;
    }
}
