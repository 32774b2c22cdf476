package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * Серии фискальных принтеров
 * Данные значения(код серии) зависят от производителя принтера и его модификации
 */
public enum PrinterSeries {

    /**
     * The code strings are the printer's series identifiers. Their order has no meaning, and there
     * is no lookup from a code back to a constant.
     */
    OLD_PRINTER("0"),

    NEW_ATOL_PRINTER_15F("3"),

    NEW_PRINTER("2");

    private String code;

    PrinterSeries(final String code) {
        this.code = code;
    }

    public String getCodeValues() {
        return code;
    }
}
