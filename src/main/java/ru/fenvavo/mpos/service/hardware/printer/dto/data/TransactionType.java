package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * Тип операции на ККМ
 */
public enum TransactionType {
    /**
     * Приход
     */
    INCOMING(1),

    /**
     * Возврат прихода
     */
    INCOMING_REFUND(2),

    /**
     * Отмена
     */
    REVERSAL(3),

    /**
     * Расход
     */
    EXPENSE(4),

    /**
     * Возврат расхода
     */
    EXPENSE_REFUND(5);

    private int codeType;

    /**
     * codeType is the numeric value for the operation type; the values 1 to 5 must stay unique,
     * since they identify the operation.
     */
    TransactionType(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
