/*
 * Describes a printer series by a code string, a maker name and a model. Only one constant is
 * declared: AISINO_A90_PRINTER, whose code is "5".
 */
package ru.fenvavo.aisinoprinterlib.enums;

public enum PrinterSeries {
    AISINO_A90_PRINTER("5", "AISINO", "A90");

    private String code;
    private String namePrinter;
    private String modelPrinter;

    PrinterSeries(String code, String name, String model) {
        this.code = code;
        this.namePrinter = name;
        this.modelPrinter = model;
    }

    public String getCodeValues() {
        return code;
    }

    public String getNamePrinter() {
        return namePrinter;
    }

    public String getModelPrinter() {
        return modelPrinter;
    }

    /**
     * Prints all three fields inside single quotes, for example code='5'.
     */
    @Override
    public String toString() {
        return "PrinterSeries{" +
                "code='" + code + '\'' +
                ", namePrinter='" + namePrinter + '\'' +
                ", modelPrinter='" + modelPrinter + '\'' +
                '}';
    }
}
