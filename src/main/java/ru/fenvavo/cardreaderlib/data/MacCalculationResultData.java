/*
 * Wraps one computed MAC string passed to the constructor. There is no setter, and toString prints
 * the value after a fixed label.
 */
package ru.fenvavo.cardreaderlib.data;

public class MacCalculationResultData {

    /**
     * Результат генерирования MAC
     */
    private String macData;

    /**
     * Контструктор
     *
     * @param macData - вычисленный MAC.
     */
    public MacCalculationResultData(String macData) {
        this.macData = macData;
    }

    public String getMacData() {
        return macData;
    }

    @Override
    public String toString() {
        return String.format("Mac String: %s", macData);
    }
}
