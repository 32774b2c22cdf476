package ru.fenvavo.aisino_common.command.results;

public class GetKsnCommandResultData extends CommandResultData {
    private final String ksn;

    public GetKsnCommandResultData(String ksn) {
        this.ksn = ksn;
    }

    public String getKsn() {
        return ksn;
    }

    @Override
    public String toString() {
        return "GetKsnCommandResultData{" + "ksn=" + ksn + "}";
    }
}
