/*
 * Drives a Shtrih-M fiscal printer through the ShtrihModule library wrapper in two steps. Each
 * supported print call installs a fresh PrinterCallbackReceiverStrihMmpl bound to the caller's
 * handler and to this module, records the pending job in strihMHolderData, and asks the controller
 * to connect. onConnected later reads that record and issues the matching print command. The
 * record is the only state shared between the two steps, so a request made before the previous
 * connection finishes replaces the earlier job. Slip, check, shift, reconciliation, correction,
 * introduction and payout calls do nothing here, and finishing a transaction goes to the server
 * through Retrofit rather than to the printer.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.shtrih.util.StaticContext;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.builder.FiscalPrinterInputDataBuilderShtrih;
import ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm.InternalGoodsDataConverterShtrihM;
import ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm.InternalOperationTypeConverterShtrihM;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.shtrihm.StrihMHolderData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

import test.librarywrapper.ShtrihModule;
import test.librarywrapper.data.ShtrihPrinterInputData;

/**
 * Модуль для взаимодействия с принтерами от компании Штрих-М
 */
public class FiscalPrinterModuleShtrihM implements FiscalPrinterModule {

    /**
     * The library controller owns the device connection, and every printer command and callback
     * receiver goes through it.
     */
    private ShtrihModule fiscalPrinterController;

    /**
     * Holds the pending job between a print request and onConnected: the library input data and
     * the PrintingType to print. It is null until the first print request.
     */
    private StrihMHolderData strihMHolderData;

    public FiscalPrinterModuleShtrihM(Context context) {
        BluetoothAdapter.getDefaultAdapter();
        fiscalPrinterController = new ShtrihModule(context);

        // The library's StaticContext gets the application context rather than the passed one,
        // because the application context outlives any single Activity or Service passed in.
        StaticContext.setContext(context.getApplicationContext());
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler wrappedHandler, PrinterSeries printerSeries) {
        // The receiver is set before addPrinter so that the library reports this registration to
        // this call's handler.
        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(wrappedHandler, this));
        fiscalPrinterController.addPrinter();
    }

    @Override
    public String isSavedPrinterName() {
        return fiscalPrinterController.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        fiscalPrinterController.clearSavedPrinterName();
    }

    /**
     * Font names are not stored for this printer.
     */
    @Override
    public void saveFontName(String name) {

    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler wrappedHandler, InternalFiscalData internalFiscalData, ReceiptSet receiptSet) {
        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(wrappedHandler, this));

        // Converts the internal transaction type and goods list to the library's types. The cash
        // flag comes from the fiscal data, and the last two builder arguments are passed as null.
        ShtrihPrinterInputData shtrihPrinterInputData = FiscalPrinterInputDataBuilderShtrih.build(
                new InternalOperationTypeConverterShtrihM().convert(internalFiscalData.getPrinterTransactionType()),
                new InternalGoodsDataConverterShtrihM().convert(internalFiscalData.getProductsAndTransactionData().getGoodsList()),
                internalFiscalData.isCash(), null, null);

        // The job is stored before connectDevice because onConnected reads it once the connection
        // comes up.
        strihMHolderData = new StrihMHolderData(shtrihPrinterInputData, PrintingType.FISCAL_TRANSACTION);
        fiscalPrinterController.connectDevice();
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler wrappedHandler, InternalRepeatData internalRepeatData, PrinterInformationCheck printerInformationCheck, ReceiptSet receiptSet) {
        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(wrappedHandler, this));

        // Uses the same conversion as the fiscal check, but from the repeat request's stub data,
        // and always passes true for the cash flag.
        ShtrihPrinterInputData shtrihPrinterInputData = FiscalPrinterInputDataBuilderShtrih.build(
                new InternalOperationTypeConverterShtrihM().convert(internalRepeatData.getStubData().getTransactionType()),
                new InternalGoodsDataConverterShtrihM().convert(internalRepeatData.getStubData().getProductsAndTransactionData().getGoodsList()),
                true, null, null);

        strihMHolderData = new StrihMHolderData(shtrihPrinterInputData, PrintingType.REPEAT_TRANSACTION);
        fiscalPrinterController.connectDevice();
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler wrappedHandler, InternalSlipData internalSlipData, SlipSet slipSet) {

    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler wrappedHandler, SlipSet slipSet) {
        fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(wrappedHandler, this));
        // Reports need no input data, so the holder carries only the type.
        strihMHolderData = new StrihMHolderData(PrintingType.X_REPORT);
        fiscalPrinterController.connectDevice();
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler wrappedHandler, ReceiptSet receiptSet) {
        // With a null handler, the previously installed receiver, if any, stays in place and
        // receives the Z-report result.
        if(wrappedHandler != null){
            fiscalPrinterController.setCallbackReceiver(new PrinterCallbackReceiverStrihMmpl(wrappedHandler, this));
        }
        strihMHolderData = new StrihMHolderData(PrintingType.Z_REPORT);
        fiscalPrinterController.connectDevice();
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler wrappedHandler) {

    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler wrappedHandler) {

    }

    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler internalHandler, InternalIntroductionData introductionData) {

    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler internalHandler, InternalPayoutData introductionData) {

    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler wrappedHandler, InternalReconciliationData internalReconciliationData) {

    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler wrappedHandler, InternalReconciliationData internalReconciliationData) {

    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler wrappedHandler, InternalCorrectionData correctionData, ReceiptSet receiptSet) {

    }

    @Override
    public void setSelectedDevice(String deviceName){
        // Any library exception is caught and only printed, so the caller gets no signal that
        // selecting the device failed.
        try{
            fiscalPrinterController.setSelectedDevice(deviceName);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto dto, SessionInternalHandler<PrintingCheckOutputData> handler) {
        // Posts the printed check data to the server. PrintingCheckRequestNetworkCallbackReceiver
        // passes the outcome on to handler.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new PrintingCheckRequest(dto), PrintingCheckResponse.class, new PrintingCheckRequestNetworkCallbackReceiver(handler));
    }

    /**
     * Действие после подключения принтера. Производит печать чека,
     * согласно заданному типу.
     */
    protected void onConnected() {
        // Nothing is printed when no job was recorded or when its type is null or UNKNOWN.
        if (strihMHolderData != null && strihMHolderData.getPrintingType() != null &&
                strihMHolderData.getPrintingType() != PrintingType.UNKNOWN) {
            // Only the four types that this class records have a branch, so any other type, such
            // as SLIP_REPORT, passes through without printing. The holder is not cleared, so a
            // second call would print the same job again.
            switch (strihMHolderData.getPrintingType()) {
                case FISCAL_TRANSACTION:
                    fiscalPrinterController.printFiscalCheck(strihMHolderData.getFiscalPrinterInputData());
                    break;
                case REPEAT_TRANSACTION:
                    fiscalPrinterController.printRepeatedCheck(strihMHolderData.getFiscalPrinterInputData());
                    break;
                case X_REPORT:
                    fiscalPrinterController.printReportX();
                    break;
                case Z_REPORT:
                    fiscalPrinterController.printReportZ();
                    break;
            }
        }
    }
}
