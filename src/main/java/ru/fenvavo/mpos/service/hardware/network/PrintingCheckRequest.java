/*
 * Builds the request body that reports a printed fiscal check to the server. Three @IgnoreRoot
 * collectors carry authorization, counters and check details, and TransAmount is a top-level
 * field. All values are copied from a PrintingCheckDto in the constructor, and the response is
 * handled by PrintingCheckRequestNetworkCallbackReceiver.
 */
package ru.fenvavo.mpos.service.hardware.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PrintingCheckRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;

@JsonPath("/json/Fiscal")
public class PrintingCheckRequest extends BaseRequest {

    @IgnoreRoot
    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    @Expose
    private CountersRequestDataCollector countersRequestDataCollector;

    @IgnoreRoot
    @Expose
    private PrintingCheckRequestDataCollector printingCheckRequestDataCollector;

    @SerializedName("TransAmount")
    @Expose
    protected String transAmount;


    /**
     * Reads every value from the DTO once; the request keeps no reference to the DTO afterwards.
     */
    public PrintingCheckRequest(PrintingCheckDto data) {
        this.deviceId = data.getMobileTerminalId();
        // Only login and session are known for a check report, so the second and fourth collector
        // arguments are passed as null.
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        this.countersRequestDataCollector = new CountersRequestDataCollector(
                data.getTransactionNumber(), data.getOperationalDayNumber(), null);
        PrinterInformationCheck informationCheck = data.getPrinterInformationCheck();
        String docNumber = null;
        String inn = null;
        String checkNumber = null;
        String dataTime = null;
        String name = null;
        // With no printer information, docNumber, inn, checkNumber, name and time stay null, but
        // the collector is still built with the printer serial number.
        if (informationCheck != null) {
            docNumber = informationCheck.getDocNumber();
            inn = informationCheck.getInn();
            checkNumber = informationCheck.getCheckNumber();
            // The printer's date and time goes through TimeDataProvider.getSavedTime rather than
            // being sent as the raw value.
            dataTime = TimeDataProvider.getSavedTime(informationCheck.getDateAndTime());
            name = informationCheck.getName();
        }
        this.printingCheckRequestDataCollector = new PrintingCheckRequestDataCollector(
                data.getCheckPrinterSNum(), docNumber, inn,
                checkNumber, name, dataTime);
        // The amount is sent as a string, in the form String.valueOf produces for the DTO's
        // amount.
        this.transAmount = String.valueOf(data.getTransactionAmount());
    }

}
