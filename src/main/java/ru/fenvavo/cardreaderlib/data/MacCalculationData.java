package ru.fenvavo.cardreaderlib.data;

/**
 * Cannot change after construction. The hex string is stored without any check of its format or
 * length.
 */
public class MacCalculationData {

    /**
     * Строка транзакционных данных для генерирования MAC
     */
    private String dataToMac;

    /**
     * Контструктор
     *
     * @param dataToMac - строка транзакционных данных в формате HEX.
     */
    public MacCalculationData(String dataToMac) {
        this.dataToMac = dataToMac;
    }

    public String getDataToMac() {
        return dataToMac;
    }

    @Override
    public String toString() {
        return String.format("String to macData: %s", dataToMac);
    }
}
