/*
 * Describes a printed check for a request: printer serial number, document number, INN, check
 * number, check name and a date-time, all as strings under fixed JSON keys.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrintingCheckRequestDataCollector {

    @Expose
    @SerializedName(value = "CheckPrinterSNum")
    protected String checkPrinterSNum;

    @Expose
    @SerializedName(value = "CheckDocNum")
    protected String checkDocNum;

    @Expose
    @SerializedName(value = "INN")
    protected String inn;

    @Expose
    @SerializedName(value = "CheckNum")
    protected String checkNum;

    @Expose
    @SerializedName(value = "CheckName")
    protected String checkName;

    @Expose
    @SerializedName(value = "DateAndTime")
    protected String dateAndTime;

    /**
     * Leaves every field null; callable only within this package or from subclasses.
     */
    protected PrintingCheckRequestDataCollector() {
    }

    /**
     * The date argument is stored in dateAndTime, sent under "DateAndTime"; printerSerialNumber
     * and docNumber map to "CheckPrinterSNum" and "CheckDocNum".
     */
    public PrintingCheckRequestDataCollector(String printerSerialNumber, String docNumber, String inn, String checkNum, String checkName, String date) {
        this.checkPrinterSNum = printerSerialNumber;
        this.checkDocNum = docNumber;
        this.inn = inn;
        this.checkNum = checkNum;
        this.checkName = checkName;
        this.dateAndTime = date;
    }

}
