package ru.fenvavo.aisinoprinterlib.registration;

import android.content.Context;

import ru.fenvavo.aisinoprinterlib.dto.operations.LastFiscalReceiptData;
import ru.fenvavo.aisinoprinterlib.helper.FiscalCounterHelper;
import ru.fenvavo.aisinoprinterlib.helper.SlipCounterHelper;

/**
 * Этот класс предназначен для управления сохранёнными настройками принтера.
 */
public class AisinoPrinterManager {

    private AisinoPreferences aisinoPreferences;

    public AisinoPrinterManager(Context context) {
        aisinoPreferences = new AisinoPreferences(context);
    }

    /*** Вы можете получить название сохраненного принтера, если вы ранее сохраняли имя принтера,
     * вы получите строку, в ином случае вы получите null
     * @return Имя устройства.
     */
    public String getSavedNamePrinter() {
        return aisinoPreferences.loadNamePrinter();
    }

    /*** Этот метод очищает имя для последнего сохранённого принтера.
     */
    public void clearNamePrinter() {
        aisinoPreferences.saveNamePrinter(null);
    }

    /*** Этот метод сохраняет имя принтера.
     */
    public void saveNamePrinter(String namePrinter) {
        aisinoPreferences.saveNamePrinter(namePrinter);
    }

    /*** Вы можете сохранить путь к шрифту.
     * @param fontPath Путь к новому шрифту.
     */
    public void saveFontPath(String fontPath) {
        aisinoPreferences.saveFontPath(fontPath);
    }

    /*** Вы можете получить путь к ранее сохраненному шрифту.
     * @return Путь к шрифту.
     */
    public String getFontPath() {
        return aisinoPreferences.getFontPath();
    }

    /**
     * Возвращает хелпер для управления счётчиком слипов.
     * @return Хелпер для управления счётчиком слипов.
     */
    public SlipCounterHelper getSlipHelper() {
        // Each call returns a new helper, but all share the same stored key, so they see one
        // counter.
        return new SlipCounterHelper() {

            private final String SLIP_NUMBER_KEY = "SLIP_NUMBER";
            // Slip numbering starts at zero, so the first increase returns one.
            private final int INIT_VALUE = 0;

            @Override
            public int increaseReceiptNumber() {
                return aisinoPreferences.increaseOperationNumber(SLIP_NUMBER_KEY, INIT_VALUE);
            }

            @Override
            public int getReceiptNumber() {
                return aisinoPreferences.getReceiptNumber(SLIP_NUMBER_KEY, INIT_VALUE);
            }

            @Override
            public void resetReceiptNumber() {
                aisinoPreferences.resetReceiptNumber(SLIP_NUMBER_KEY, INIT_VALUE);
            }
        };
    }

    /**
     * Возвращает хелпер для управления счётчиком фискальных чеков.
     * @return Хелпер для управления счётчиком фискальных чеков.
     */
    public FiscalCounterHelper getFiscalHelper() {
        return new FiscalCounterHelper() {

            private final String FISCAL_NUMBER_KEY = "FISCAL_NUMBER";
            // Fiscal numbering starts at one, so the first receipt is printed as number one before
            // any increase.
            private final int INIT_VALUE = 1;

            @Override
            public int increaseReceiptNumber() {
                return aisinoPreferences.increaseOperationNumber(FISCAL_NUMBER_KEY, INIT_VALUE);
            }

            @Override
            public int getReceiptNumber() {
                return aisinoPreferences.getReceiptNumber(FISCAL_NUMBER_KEY, INIT_VALUE);
            }

            @Override
            public void resetReceiptNumber() {
                aisinoPreferences.resetReceiptNumber(FISCAL_NUMBER_KEY, INIT_VALUE);
            }
        };
    }

    /**
     * Метод для сохранения хеша загруженного шрифта.
     * @param fontHash хеш шрифта
     */
    public void saveLoadedFontHash(String fontHash) {
        aisinoPreferences.saveLoadedFontHash(fontHash);
    }

    /**
     * Метод для получения хеша загруженного шрифта.
     * @return хеш шрифта
     */
    public String getLoadedFontHash() {
        return aisinoPreferences.getLoadedFontHash();
    }

    /**
     * Метод для сохранения реквизитов последнего фискального чека.
     * @param fiscalReceiptData структура данных, которые хранят последние
     *                          реквизиты фискального чека
     */
    public void saveLastFiscalReceiptData(LastFiscalReceiptData fiscalReceiptData) {
        aisinoPreferences.saveLastFiscalReceiptData(fiscalReceiptData);
    }

    /**
     * Метод для получения реквизитов последнего фискального чека.
     * @return структуру данных, которые хранят последние реквизиты фискального чека
     */
    public LastFiscalReceiptData getLastFiscalReceiptData() {
        return aisinoPreferences.getLastFiscalReceiptData();
    }

    /**
     * Метод для очистки реквизитов последнего фискального чека.
     */
    public void clearLastFiscalReceipt() {
        // Stores the JSON null value, which reads back as null.
        aisinoPreferences.saveLastFiscalReceiptData(null);
    }
}
