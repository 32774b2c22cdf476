/*
 * Drives an Aisino printer through one shared controller. Each printing operation first installs a
 * PrinterCallbackReceiverAisinoExternalImpl that wraps the caller's handler. It then turns the
 * internal data into the library's DTO with a freshly created converter and calls controller.print
 * with the matching TypePrint. Cash introduction and payout never reach the controller; they
 * answer the handler at once with a successful result.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import android.bluetooth.BluetoothAdapter;

import ru.fenvavo.aisinoprinterlib.AisinoPrinterController;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterFiscalData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterRepeatData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterReportsData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverAisinoExternalImpl;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data.PrinterCorrectionDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data.PrinterFiscalDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.data.PrinterRepeatDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SendIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.SendPayOutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class StandardStrategyFiscal implements FiscalPrinterStrategy {

    /**
     * Shared by every operation; each call that has a handler sets a new receiver on it before
     * asking for any work.
     */
    private AisinoPrinterController controller;

    public StandardStrategyFiscal(AisinoPrinterController controller) {
        BluetoothAdapter.getDefaultAdapter();
        this.controller = controller;
    }

    /**
     * Chooses the reprint mode from the receipt type: LAST_FORMED_FISCAL_RECEIPT maps to
     * REPEAT_LAST_FISCAL and LAST_SUCCESSFUL_FISCAL_RECEIPT to REPEAT_LAST_SUCCESSFUL_FISCAL. No
     * payload is needed, so print receives null.
     */
    @Override
    public void printLastFiscalCheck(FiscalPrinterInternalHandler callback, ReceiptSet options, FiscalReceiptType type) {
        TypePrint method;
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callback));
        if (type == FiscalReceiptType.LAST_FORMED_FISCAL_RECEIPT) {
            method = TypePrint.REPEAT_LAST_FISCAL;
        } else if (type == FiscalReceiptType.LAST_SUCCESSFUL_FISCAL_RECEIPT) {
            method = TypePrint.REPEAT_LAST_SUCCESSFUL_FISCAL;
        } else {
            // Any other type, null included, ends here with IllegalStateException. The receiver
            // has already been set on the controller by then, and print is not called.
            throw new IllegalStateException("Incorrect fiscal receipt type");
        }
        controller.print(method, null);
    }

    /**
     * Converts the repeat data with a new PrinterRepeatDataConverterAisino and prints it as
     * REPEAT_TRANSACTION.
     */
    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler callback, InternalRepeatData data, PrinterInformationCheck receipt, ReceiptSet options) {
        // The receiver is set before print, so the controller already carries this call's handler
        // when the print request starts.
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callback));
        PrinterRepeatDataConverterAisino converter = new PrinterRepeatDataConverterAisino();
        PrinterRepeatData printerData = converter.convert(data);
        controller.print(TypePrint.REPEAT_TRANSACTION, printerData);
    }

    /**
     * Same sequence as the repeat path: install the receiver, convert with
     * PrinterFiscalDataConverterAisino, then print as FISCAL_TRANSACTION.
     */
    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler callback, InternalFiscalData data, ReceiptSet options) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callback));
        PrinterFiscalDataConverterAisino converter = new PrinterFiscalDataConverterAisino();
        PrinterFiscalData printerData = converter.convert(data);
        controller.print(TypePrint.FISCAL_TRANSACTION, printerData);
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler callback, SlipSet options) {
        // With a null callback the receiver is left as the previous call set it.
        if (callback != null)
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callback));
        // Reports carry no parameters, only an empty PrinterReportsData built with the builder's
        // defaults.
        controller.print(TypePrint.X_REPORT, new PrinterReportsData.Builder().build());
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler callback, ReceiptSet options) {
        // Same null-callback rule as the X report.
        if (callback != null)
            controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callback));
        controller.print(TypePrint.Z_REPORT, new PrinterReportsData.Builder().build());
    }

    /**
     * Completes synchronously without touching the printer: the handler receives SUCCESSFUL with a
     * SendIntroductionData of nulls. Unlike the report methods, the callback must be non-null
     * here.
     */
    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler callback, InternalIntroductionData data) {
        callback.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, new SendIntroductionData(null, null, null), null, null));
    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler callback, InternalPayoutData data) {
        // Same immediate success reply for payouts, with an all-null SendPayOutData.
        callback.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, new SendPayOutData(null, null, null), null, null));
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler callback, InternalCorrectionData data, ReceiptSet options) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callback));
        PrinterCorrectionDataConverterAisino correctionDataConverter = new PrinterCorrectionDataConverterAisino();
        // The converter's output goes straight to print as the CORRECTION payload.
        controller.print(TypePrint.CORRECTION, correctionDataConverter.convert(data));
    }

    @Override
    public void checkFiscalModule(FiscalPrinterInternalHandler callback) {
        controller.setAisinoExternalCallbackReceiver(new PrinterCallbackReceiverAisinoExternalImpl(callback));
        // The fiscal-module check uses its own controller method rather than print. Its outcome is
        // expected through the receiver installed just before.
        controller.checkFiscalModule();
    }

}
