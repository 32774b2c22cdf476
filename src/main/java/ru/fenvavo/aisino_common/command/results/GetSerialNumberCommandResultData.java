package ru.fenvavo.aisino_common.command.results;

public class GetSerialNumberCommandResultData extends CommandResultData {
    private final String serialNumber;

    public GetSerialNumberCommandResultData(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return "GetSerialNumberCommandResultData{" + "serialNumber=" + serialNumber + "}";
    }
}
