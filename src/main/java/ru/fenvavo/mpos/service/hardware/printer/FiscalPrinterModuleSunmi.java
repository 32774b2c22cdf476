/*
 * Adapts the app's fiscal printer interface to the Sunmi V1 controller library. Each print method
 * converts the app's internal data into the library's FiscalPrinterInputData and starts printing
 * with a TypePrint value. The converted data are the operation type, goods list, cash flag, check
 * information, slip data and merchant name and address, and the conversion goes through the Sunmi
 * converters and FiscalPrinterInputDataBuilderSunmi. One controller instance lives as long as the
 * module, and the callback receiver wrapping the caller's handler is set on it before each print
 * rather than once. Reporting that a transaction was printed goes separately to the server, as a
 * POST through the shared network manager.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.builder.FiscalPrinterInputDataBuilderSunmi;
import ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi.InternalGoodsDataConverterSunmi;
import ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi.InternalOperationTypeConverterSunmi;
import ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi.InternalPrinterInformationCheckConverterSunmi;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.sunmiv1printerlibrary.SunmiV1FiscalController;
import ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterInputData;
import ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData;
import ru.fenvavo.sunmiv1printerlibrary.dto.InformationCheckData;
import ru.fenvavo.sunmiv1printerlibrary.enums.PrinterOperationType;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypePrint;

public class FiscalPrinterModuleSunmi implements FiscalPrinterModule {

    /**
     * The one controller every method talks to; it is created in the constructor and never
     * replaced, so the callback receiver set on it carries over between calls.
     */
    private SunmiV1FiscalController fiscalPrinterController;


    /**
     * Only builds the controller from the context; the library is not initialized for a printer
     * series until addPrinter runs.
     */
    public FiscalPrinterModuleSunmi(Context context) {
        BluetoothAdapter.getDefaultAdapter();
        fiscalPrinterController = new SunmiV1FiscalController(context);
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler handler, PrinterSeries printerSeries) {
        // The receiver is registered before initPreferences, so any callback that initialization
        // raises already reaches this handler.
        fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(new PrinterCallbackReceiverSunmiImpl(handler));
        // Always initializes with a true flag and the library's own SUNMI_V1_PRINTER series.
        fiscalPrinterController.initPreferences(true,
                ru.fenvavo.sunmiv1printerlibrary.enums.PrinterSeries.SUNMI_V1_PRINTER);
    }

    @Override
    public void setSelectedDevice(String deviceAddress) {
        //not use now
    }

    @Override
    public String isSavedPrinterName() {
        // Returns whatever printer name the library has saved; the module keeps no copy of its
        // own.
        return fiscalPrinterController.getSavedPrinter();
    }

    @Override
    public void clearSavedPrinterName() {
        fiscalPrinterController.clearSavedPrinter();
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler handler, InternalFiscalData fiscalData, ReceiptSet receiptSet) {
        InternalOperationTypeConverterSunmi internalOperationTypeConverterSunmi = new InternalOperationTypeConverterSunmi();
        // The app's transaction type is mapped to the library's PrinterOperationType, which the
        // builder needs to choose the receipt kind.
        PrinterOperationType printerOperationType = internalOperationTypeConverterSunmi.convert(fiscalData.getPrinterTransactionType());
        InternalGoodsDataConverterSunmi internalGoodsDataConverterSunmi = new InternalGoodsDataConverterSunmi();
        // Requires getProductsAndTransactionData() to be non-null, because its goods list is read
        // without a check.
        List<GoodsData> listGoodsData = internalGoodsDataConverterSunmi.convert(fiscalData.getProductsAndTransactionData().getGoodsList());
        boolean cash = fiscalData.isCash();
        // A plain fiscal receipt passes no check information and no slip data to the builder.
        InformationCheckData informationCheckData = null;
        TransactionSlipData transactionSlipData = null;
        // Merchant name and address are blank strings here rather than null; only printSlipCheck
        // fills them.
        String merchantName = "";
        String merchantAddress = "";

        FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(printerOperationType, listGoodsData, cash,
                informationCheckData, transactionSlipData, merchantName, merchantAddress);
        // The receiver for this call's handler replaces the previous one right before print, so
        // the outcome of this receipt goes to this caller.
        fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(new PrinterCallbackReceiverSunmiImpl(handler));
        fiscalPrinterController.print(TypePrint.FISCAL_TRANSACTION, fiscalPrinterInputData);
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler handler, InternalCorrectionData correctionData, ReceiptSet receiptSet) {

    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler handler, InternalRepeatData repeatData, PrinterInformationCheck printerInformationCheck, ReceiptSet receiptSet) {
        InternalOperationTypeConverterSunmi internalOperationTypeConverterSunmi = new InternalOperationTypeConverterSunmi();
        // The operation type and goods come from the stub data of the repeated transaction, not
        // from the printer information.
        PrinterOperationType printerOperationType = internalOperationTypeConverterSunmi.convert(repeatData.getStubData().getTransactionType());
        InternalGoodsDataConverterSunmi internalGoodsDataConverterSunmi = new InternalGoodsDataConverterSunmi();
        List<GoodsData> listGoodsData = internalGoodsDataConverterSunmi.convert(repeatData.getStubData().getProductsAndTransactionData().getGoodsList());
        // A repeated check is always built as a cash check, whatever the payment type of the
        // original was.
        boolean cash = true;
        InternalPrinterInformationCheckConverterSunmi internalPrinterInformationCheckConverterSunmi = new InternalPrinterInformationCheckConverterSunmi();
        // This is the only print method that passes converted check information to the builder.
        InformationCheckData informationCheckData = internalPrinterInformationCheckConverterSunmi.convert(printerInformationCheck);
        TransactionSlipData transactionSlipData = null;
        String merchantName = "";
        String merchantAddress = "";

        FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(printerOperationType, listGoodsData, cash,
                informationCheckData, transactionSlipData, merchantName, merchantAddress);
        fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(new PrinterCallbackReceiverSunmiImpl(handler));
        // REPEAT_TRANSACTION makes the library print a copy built from the data above.
        fiscalPrinterController.print(TypePrint.REPEAT_TRANSACTION, fiscalPrinterInputData);
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler handler, InternalSlipData slipData, SlipSet slipSet) {
        InternalOperationTypeConverterSunmi internalOperationTypeConverterSunmi = new InternalOperationTypeConverterSunmi();
        PrinterOperationType printerOperationType = internalOperationTypeConverterSunmi.convert(slipData.getTransactionType());
        InternalGoodsDataConverterSunmi internalGoodsDataConverterSunmi = new InternalGoodsDataConverterSunmi();
        // Slips pass no goods list, so the converter is called with null and the builder receives
        // whatever it returns for null.
        List<GoodsData> listGoodsData = internalGoodsDataConverterSunmi.convert(null);
        // Starts as a card payment and is switched to cash below only when the slip has an empty
        // card type.
        boolean cash = false;
        InformationCheckData informationCheckData = null;

        TransactionSlipData transactionSlipData = slipData.getTransactionSlipData();
        // getTypeCard() must not return null, or the equals call below throws; for example, an
        // empty string makes cash true and any non-empty value leaves it false.
        String typeCard = transactionSlipData.getTypeCard();

        // no card type means a cash payment
        if(typeCard.equals("")){
            cash = true;
        }
        // Only slips carry real merchant name and address, read from the slip's merchant data.
        String merchantName = slipData.getMerchantData().getMerchantName();
        String merchantAddress = slipData.getMerchantData().getMerchantAddress();

        FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(printerOperationType, listGoodsData, cash,
                informationCheckData, transactionSlipData, merchantName, merchantAddress);
        fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(new PrinterCallbackReceiverSunmiImpl(handler));
        // SLIP_REPORT prints the transaction slip rather than a fiscal receipt.
        fiscalPrinterController.print(TypePrint.SLIP_REPORT, fiscalPrinterInputData);
    }

    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler handler, InternalIntroductionData introductionData) {

    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler handler, InternalPayoutData payoutData) {

    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler handler) {

    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler handler) {

    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler handler, SlipSet slipSet) {
        // An X report needs no input, so the controller gets null instead of built data.
        fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(new PrinterCallbackReceiverSunmiImpl(handler));
        fiscalPrinterController.print(TypePrint.X_REPORT, null);
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler handler, ReceiptSet receiptSet) {
        // With a null handler, the receiver set by an earlier call stays in place and the Z report
        // result goes there.
        if (handler != null) {
            fiscalPrinterController.setSunmiV1ExternalCallbackReceiver(new PrinterCallbackReceiverSunmiImpl(handler));
        }
        FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputData();
        // The current date and time is the only field the Z report input carries.
        fiscalPrinterInputData.setLastDateAndTime(new Date());
        fiscalPrinterController.print(TypePrint.Z_REPORT, fiscalPrinterInputData);
    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler handler, InternalReconciliationData reconciliationDate) {

    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler handler, InternalReconciliationData reconciliationDate) {

    }

    @Override
    public void saveFontName(String fontName) {
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto printingCheckDto, SessionInternalHandler<PrintingCheckOutputData> handler) {
        // This call does not use the printer; it sends a PrintingCheckRequest with the DTO, and
        // the callback receiver hands the PrintingCheckResponse result to the handler.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new PrintingCheckRequest(printingCheckDto),
                PrintingCheckResponse.class,
                new PrintingCheckRequestNetworkCallbackReceiver(handler)
        );
    }

    /**
     * Forwards all arguments in the same order to FiscalPrinterInputDataBuilderSunmi.build, so all
     * print methods share one construction path.
     */
    private FiscalPrinterInputData buildFiscalPrinterInputData(PrinterOperationType operationType, List<GoodsData> goodsData,
                                                               boolean isCash, InformationCheckData informationCheckData, TransactionSlipData transactionSlipData,
                                                               String merchantName, String merchantAddress) {
        return FiscalPrinterInputDataBuilderSunmi.build(operationType, goodsData, isCash, informationCheckData, transactionSlipData,
                merchantName, merchantAddress);
    }
}
