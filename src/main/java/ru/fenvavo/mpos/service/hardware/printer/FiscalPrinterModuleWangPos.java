/*
 * Adapts the app's fiscal printer interface to the WangPos controller library. Print methods
 * convert internal data into the library's FiscalPrinterInputData through the WangPos converters
 * and FiscalPrinterInputDataBuilderWangPos. The app's ReceiptSet or SlipSet is wrapped in a
 * fiscalcore type, turned into the library's form by SetConverter, and passed to print together
 * with the data and a fresh callback receiver. No receiver is kept on the controller, so each
 * print reports to its own handler. The builder takes no merchant arguments, so the slip's
 * merchant, firm and cashier fields are set on the built object afterwards. The X and Z reports
 * print only when a handler is given.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.converter.SetConverter;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.builder.FiscalPrinterInputDataBuilderWangPos;
import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.InternalGoodsDataConverterWangPos;
import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.InternalOperationTypeConverterWangPos;
import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.InternalPrinterInformationCheckConverterWangPos;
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
import ru.fenvavo.wangposprinterlibrary.WangPosFiscalController;
import ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData;
import ru.fenvavo.wangposprinterlibrary.dto.GoodsData;
import ru.fenvavo.wangposprinterlibrary.dto.InformationCheckData;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterOperationType;

public class FiscalPrinterModuleWangPos implements FiscalPrinterModule {

    /**
     * The one controller used by all methods, created in the constructor.
     */
    private WangPosFiscalController fiscalPrinterController;

    /**
     * Shared by all print calls to turn the fiscalcore ReceiptSet and SlipSet wrappers into the
     * set type the controller's print expects.
     */
    private SetConverter converter;

    public FiscalPrinterModuleWangPos(Context context) {
        BluetoothAdapter.getDefaultAdapter();
        converter = new SetConverter();
        // The controller is built with the context plus a fixed host string and port string.
        fiscalPrinterController = new WangPosFiscalController(context, "203.0.113.10", "8022");
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler handler, PrinterSeries printerSeries) {
        // Activation gets its own receiver, so the handler learns the result of activating the
        // fiscal module.
        fiscalPrinterController.activateFiscalModule(new PrinterCallbackReceiverWangPosImpl(handler));
    }

    @Override
    public void setSelectedDevice(String deviceAddress) {
        //not use now
    }

    @Override
    public String isSavedPrinterName() {
        // Returns the printer name the library has saved; nothing is cached here.
        return fiscalPrinterController.getSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        fiscalPrinterController.clearSavedPrinterName();
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler handler, InternalFiscalData fiscalData, ReceiptSet receiptSet) {
        InternalOperationTypeConverterWangPos internalOperationTypeConverterWangPos = new InternalOperationTypeConverterWangPos();
        // Maps the app's transaction type to the WangPos PrinterOperationType enum.
        PrinterOperationType printerOperationType = internalOperationTypeConverterWangPos.convert(fiscalData.getPrinterTransactionType());
        InternalGoodsDataConverterWangPos internalGoodsDataConverterWangPos = new InternalGoodsDataConverterWangPos();
        // Requires getProductsAndTransactionData() to be non-null, because its goods list is read
        // without a check.
        List<GoodsData> listGoodsData = internalGoodsDataConverterWangPos.convert(fiscalData.getProductsAndTransactionData().getGoodsList());
        // The cash flag comes straight from the fiscal data; no check information or slip data is
        // passed.
        boolean cash = fiscalData.isCash();
        InformationCheckData informationCheckData = null;
        TransactionSlipData transactionSlipData = null;

        FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(printerOperationType, listGoodsData, cash,
                informationCheckData, transactionSlipData);
        // The receipt set is wrapped and converted before printing, and the receiver goes in with
        // the print call, so results of this receipt go to this handler.
        fiscalPrinterController.print(converter.convert(new ru.fenvavo.mpos.service.hardware.fiscalcore.ReceiptSet(receiptSet)), fiscalPrinterInputData, new PrinterCallbackReceiverWangPosImpl(handler));
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler handler, InternalCorrectionData correctionData, ReceiptSet receiptSet) {

    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler handler, InternalRepeatData repeatData, PrinterInformationCheck printerInformationCheck, ReceiptSet receiptSet) {
        InternalOperationTypeConverterWangPos internalOperationTypeConverterWangPos = new InternalOperationTypeConverterWangPos();
        // The type and goods come from the stub data of the repeated transaction.
        PrinterOperationType printerOperationType = internalOperationTypeConverterWangPos.convert(repeatData.getStubData().getTransactionType());
        InternalGoodsDataConverterWangPos internalGoodsDataConverterWangPos = new InternalGoodsDataConverterWangPos();
        List<GoodsData> listGoodsData = internalGoodsDataConverterWangPos.convert(repeatData.getStubData().getProductsAndTransactionData().getGoodsList());
        // A repeated check is always built as a cash check, whatever the original payment was.
        boolean cash = true;
        InternalPrinterInformationCheckConverterWangPos internalPrinterInformationCheckConverterWangPos = new InternalPrinterInformationCheckConverterWangPos();
        // This is the only print method here that passes converted check information to the
        // builder.
        InformationCheckData informationCheckData = internalPrinterInformationCheckConverterWangPos.convert(printerInformationCheck);
        TransactionSlipData transactionSlipData = null;

        FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(printerOperationType, listGoodsData, cash,
                informationCheckData, transactionSlipData);
        // Prints the copy with the converted receipt set, in the same way as printFiscalCheck.
        fiscalPrinterController.print(converter.convert(new ru.fenvavo.mpos.service.hardware.fiscalcore.ReceiptSet(receiptSet)), fiscalPrinterInputData, new PrinterCallbackReceiverWangPosImpl(handler));
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler handler, InternalSlipData slipData, SlipSet slipSet) {
        InternalOperationTypeConverterWangPos internalOperationTypeConverterWangPos = new InternalOperationTypeConverterWangPos();
        PrinterOperationType printerOperationType = internalOperationTypeConverterWangPos.convert(slipData.getTransactionType());
        // Unlike the Sunmi module, no goods conversion happens for a slip; null goes straight to
        // the builder.
        List<GoodsData> listGoodsData = null;
        // The cash flag is read from the slip data itself rather than derived from the card type.
        boolean cash = slipData.isCash();
        InformationCheckData informationCheckData = null;

        TransactionSlipData transactionSlipData = slipData.getTransactionSlipData();

        FiscalPrinterInputData fiscalPrinterInputData = buildFiscalPrinterInputData(printerOperationType, listGoodsData, cash,
                informationCheckData, transactionSlipData);
        // These fields are set on the object the builder returned, because this builder takes no
        // merchant arguments; setting them before build is impossible, as the object does not
        // exist yet.
        fiscalPrinterInputData.setAddressMerchant(slipData.getMerchantData().getMerchantAddress());
        fiscalPrinterInputData.setNameMerchant(slipData.getMerchantData().getMerchantName());
        fiscalPrinterInputData.setFirmId(slipData.getMerchantData().getMerchantId());
        fiscalPrinterInputData.setFirmInn(slipData.getMerchantData().getMerchantInn());
        // The firm phone is read from the transaction slip data, not from the merchant data.
        fiscalPrinterInputData.setFirmPhone(slipData.getTransactionSlipData().getPhone());
        fiscalPrinterInputData.setNameCashier(slipData.getCashierName());
        // The fiscalcore SlipSet wrapper is built only for a non-null slipSet; otherwise the
        // converter receives null.
        fiscalPrinterController.print(converter.convert(slipSet == null? null: new ru.fenvavo.mpos.service.hardware.fiscalcore.SlipSet(slipSet)), fiscalPrinterInputData, new PrinterCallbackReceiverWangPosImpl(handler));
    }

    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler handler, InternalIntroductionData introductionData) {

    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler handler, InternalPayoutData payoutData) {

    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler handler) {
        if (handler != null) {
            FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputData();
            fiscalPrinterInputData.setLastDateAndTime(new Date());
        }
    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler handler) {
        if (handler != null) {
            FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputData();
            fiscalPrinterInputData.setLastDateAndTime(new Date());
        }
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler handler, SlipSet slipSet) {
        // With a null handler, nothing is printed at all.
        if (handler != null) {
            FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputData();
            // The current date and time is the only field filled for the X report.
            fiscalPrinterInputData.setLastDateAndTime(new Date());
            fiscalPrinterController.print(converter.convert(new ru.fenvavo.mpos.service.hardware.fiscalcore.SlipSet(slipSet)), fiscalPrinterInputData, new PrinterCallbackReceiverWangPosImpl(handler));
        }
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler handler, ReceiptSet receiptSet) {
        // Unlike the Sunmi module, a null handler skips the Z report entirely rather than reusing
        // an earlier receiver.
        if (handler != null) {
            FiscalPrinterInputData fiscalPrinterInputData = new FiscalPrinterInputData();
            fiscalPrinterInputData.setLastDateAndTime(new Date());
            // The Z report carries the converted receipt set plus the current date and time.
            fiscalPrinterController.print(converter.convert(new ru.fenvavo.mpos.service.hardware.fiscalcore.ReceiptSet(receiptSet)), fiscalPrinterInputData, new PrinterCallbackReceiverWangPosImpl(handler));
        }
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
        // This call does not use the printer; it posts a PrintingCheckRequest with the DTO, and
        // the callback receiver hands the PrintingCheckResponse result to the handler.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new PrintingCheckRequest(printingCheckDto),
                PrintingCheckResponse.class,
                new PrintingCheckRequestNetworkCallbackReceiver(handler)
        );
    }

    /**
     * Delegates to FiscalPrinterInputDataBuilderWangPos.build with the arguments in the same
     * order; merchant fields are not part of it.
     */
    private FiscalPrinterInputData buildFiscalPrinterInputData(PrinterOperationType operationType, List<GoodsData> goodsData,
                                                               boolean isCash, InformationCheckData informationCheckData, TransactionSlipData transactionSlipData) {
        return FiscalPrinterInputDataBuilderWangPos.build(operationType, goodsData, isCash, informationCheckData, transactionSlipData);
    }
}
