package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * Тип печати фискального принтера
 */
public enum PrintingType {

    /**
     * Чек коррекции
     */
    CORRECTION_CHECK(18),

    /**
     * Повтор последней сформированной, но не распечатанной фискальной транзакции
     */
    REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL(17),

    /**
     * Печать по шаблону
     */
    TEMPLATE_PRINT(16),

    /**
     * Проверка на то, фискальный ли принтер
     */
    IS_CHECK_FISCAL_MODULE(15),

    /**
     * Статус принтера
     */
    GET_STATUS(14),

    /**
     * Повтор последней фискальной транзакции
     */
    REPEAT_LAST_FISCAL(13),

    /**
     * Обработка окрытия смены
     */
    OPEN_CYCLE(12),

    /**
     * Полный отчет сверки
     */
    RECONCILIATION_FULL_REPORT(11),

    /**
     * Короткий отчет сверки
     */
    RECONCILIATION_SHORT_REPORT(10),

    /**
     * 	Отчет по снятию денежных средств подотчет (ТОЛЬКО для инкассации)
     */
    WITHDRAWING_MONEY_REPORT(9),

    /**
     * Отчет по внесению денежных средств (ТОЛЬКО для инкассации)
     */
    DEPOSIT_MONEY_REPORT(8),

    /**
     * Отчет по чеку
     */
    CHECK_REPORT(7),

    /**
     * Отчет по смене
     */
    SHIFT_REPORT(6),

    /**
     * Неизвестный отчет
     */
    UNKNOWN(5),

    /**
     * Отчет по инкассации
     */
    SLIP_REPORT(4),

    /**
     * Повтор операции
     */
    REPEAT_TRANSACTION(3),

    /**
     * Отчет без гашения
     */
    X_REPORT(2),

    /**
     * Закрытие дня, закрытие смены в принтере
     */
    Z_REPORT(1),

    /**
     * Фискальная транзакция...продажа/возврат
     */
    FISCAL_TRANSACTION(0);

    /**
     * The codes run from 18 down to 0 and must stay unique, because getByCode returns the first
     * match.
     */
    private int codeType;

    PrintingType(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }

    /**
     * An unmatched id returns UNKNOWN (code 5) rather than null. A real code 5 also yields
     * UNKNOWN, so callers cannot tell the two apart. For example, getByCode(1) returns Z_REPORT
     * and getByCode(42) returns UNKNOWN.
     */
    public static PrintingType getByCode(int id) {
        for (PrintingType printingType : PrintingType.values()) {
            if (printingType.getCodeType() == id)
                return printingType;
        }

        return UNKNOWN;
    }
}
