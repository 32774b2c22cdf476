package ru.fenvavo.aisino_common.command.results;

public class MacCalculationCommandResultData extends CommandResultData {
    private final String macCalculationResult;

    public MacCalculationCommandResultData(String macCalculationResult) {
        this.macCalculationResult = macCalculationResult;
    }

    public String getMacCalculationResult() {
        return macCalculationResult;
    }

    @Override
    public String toString() {
        return "MacCalculationCommandResultData{" + "macCalculationResult=" + macCalculationResult + "}";
    }
}
