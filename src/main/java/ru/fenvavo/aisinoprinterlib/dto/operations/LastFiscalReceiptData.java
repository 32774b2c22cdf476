/*
 * Pairs a PrinterFiscalData payload with a print-success flag and a receipt number. Unlike the
 * builder-based payloads in this package, it is created directly through its public constructor,
 * and its three final fields never change afterwards.
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

public class LastFiscalReceiptData extends PrinterOperationData {

    private final PrinterFiscalData fiscalData;

    private final boolean printSuccessful;

    private final int receiptNumber;

    /**
     * Arguments are stored without checks, so a null fiscalData is kept and prints as
     * fiscalData=null.
     */
    public LastFiscalReceiptData(PrinterFiscalData fiscalData, boolean printSuccessful, int receiptNumber) {
        this.fiscalData = fiscalData;
        this.printSuccessful = printSuccessful;
        this.receiptNumber = receiptNumber;
    }

    public PrinterFiscalData getFiscalData() {
        return fiscalData;
    }

    public boolean isPrintSuccessful() {
        return printSuccessful;
    }

    public int getReceiptNumber() {
        return receiptNumber;
    }

    @Override
    public String toString() {
        return "LastFiscalReceiptData{" +
                "fiscalData=" + fiscalData +
                ", printSuccessful=" + printSuccessful +
                ", receiptNumber=" + receiptNumber +
                '}';
    }
}
