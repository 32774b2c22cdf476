/*
 * Implements the FiscalPrinterModule contract on top of FiscalPrinterController from the fiscal
 * printer library. Most operations follow two steps. First the caller's handler is wrapped in a
 * new PrinterCallbackReceiverIAtolmpl and set on the controller. Then print is called with a
 * TypePrint and, where the job needs input, the output of a converter created for that call.
 * Transaction completion is sent as a POST request instead, several operations have empty bodies,
 * and printTemplate is left to the interface default, which reports success without printing.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import m4bank.ru.fiscalprinterlibrary.FiscalPrinterController;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequest;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data.PrinterCorrectionDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data.PrinterFiscalDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data.PrinterIntroductionDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data.PrinterPayoutDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data.PrinterReconciliationDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data.PrinterRepeatDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data.PrinterSlipDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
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

public class FiscalPrinterModuleAtol implements FiscalPrinterModule {

    /**
     * The only state of this module; every call, including pairing and device selection, acts on
     * this one controller.
     */
    private FiscalPrinterController fiscalPrinterController;

    public FiscalPrinterModuleAtol(Context context) {
        BluetoothAdapter.getDefaultAdapter();
        // Created here so addPrinter, setSelectedDevice and the saved-printer methods can run
        // before any print job.
        fiscalPrinterController = new FiscalPrinterController(context);
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler handler, PrinterSeries printerSeries) {
        // The receiver is set before initPreferences so pairing results reach this handler; the
        // series is first mapped to the library's own enum.
        fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        fiscalPrinterController.initPreferences(true, convertPrinterSeries(printerSeries));
    }

    @Override
    public String isSavedPrinterName() {
        return fiscalPrinterController.isSavedPrinter();
    }

    @Override
    public void clearSavedPrinterName() {
        fiscalPrinterController.clearSavedPrinter();
    }

    /**
     * Font paths have no effect on this printer; the call is accepted and ignored.
     */
    @Override
    public void saveFontName(String dirFontFolderName) {
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler handler,
                                 InternalFiscalData data, ReceiptSet receiptSet) {
        fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        // A new converter per call turns InternalFiscalData into the library's fiscal transaction
        // data.
        fiscalPrinterController.print(TypePrint.FISCAL_TRANSACTION, new PrinterFiscalDataConverterAtol().convert(data));
    }

    @Override
    public void printLastFiscalCheck(FiscalPrinterInternalHandler handler, ReceiptSet set,
                                     FiscalReceiptType receiptType) {
        fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        // Only these two receipt types map to library jobs, and both pass null data to print.
        if (receiptType == FiscalReceiptType.LAST_FORMED_FISCAL_RECEIPT) {
            fiscalPrinterController.print(TypePrint.REPEAT_LAST_FISCAL, null);
        } else if (receiptType == FiscalReceiptType.LAST_SUCCESSFUL_FISCAL_RECEIPT) {
            fiscalPrinterController.print(TypePrint.REPEAT_LAST_SUCCESSFUL_FISCAL, null);
        } else {
            // Any other value, including null because the checks use ==, throws after the new
            // receiver has already been set, so that handler stays on the controller without
            // getting a result.
            throw new IllegalStateException("Incorrect fiscal receipt type");
        }
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler handler,
                                   InternalRepeatData data, PrinterInformationCheck information, ReceiptSet set) {
        fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        fiscalPrinterController.print(TypePrint.REPEAT_TRANSACTION,
                new PrinterRepeatDataConverterAtol().convert(data));
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler handler, InternalSlipData data, SlipSet set) {
        fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        fiscalPrinterController.print(TypePrint.SLIP_REPORT, new PrinterSlipDataConverterAtol().convert(data));
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler handler, SlipSet set) {
        fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        // The X report needs no input data, so print gets null.
        fiscalPrinterController.print(TypePrint.X_REPORT, null);
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler handler,
                             ReceiptSet receiptSet) {
        // A null handler leaves whatever receiver an earlier call set on the controller, so the Z
        // report result goes there; if there was no earlier call, this class has set none.
        if (handler != null) {
            fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        }
        fiscalPrinterController.print(TypePrint.Z_REPORT, null);
    }

    /**
     * Nothing is printed and the handler is never called for report checks on this printer.
     */
    @Override
    public void printReportCheck(FiscalPrinterInternalHandler handler) {
    }

    /**
     * Shift reports are likewise not sent here, and the handler receives no result.
     */
    @Override
    public void printReportShift(FiscalPrinterInternalHandler handler) {
    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler handler,
                                               InternalReconciliationData data) {
        // Same null-handler rule as printReportZ: the earlier receiver stays in place.
        if (handler != null) {
            fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        }
        fiscalPrinterController.print(TypePrint.RECONCILIATION_SHORT,
                new PrinterReconciliationDataConverterAtol().convert(data));
    }

    /**
     * Full reconciliation is a no-op here, so only the short report reaches the printer.
     */
    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler handler,
                                              InternalReconciliationData data) {
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler handler,
                                     InternalCorrectionData data, ReceiptSet set) {
        fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        fiscalPrinterController.print(TypePrint.CORRECTION, new PrinterCorrectionDataConverterAtol().convert(data));
    }

    @Override
    public void setSelectedDevice(String selectedDevice) {
        // Device selection is stored on the controller and does not set a receiver.
        fiscalPrinterController.setSelectedDevice(selectedDevice);
    }

    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler handler,
                                 InternalIntroductionData data) {
        fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        fiscalPrinterController.print(TypePrint.INTRODUCTION, new PrinterIntroductionDataConverterAtol().convert(data));
    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler handler, InternalPayoutData data) {
        fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        fiscalPrinterController.print(TypePrint.PAY_OUT, new PrinterPayoutDataConverterAtol().convert(data));
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto dto,
                                            SessionInternalHandler<PrintingCheckOutputData> handler) {
        // Does not reach the printer. The dto is sent as a PrintingCheckRequest through the
        // RetrofitNetworkManager singleton, the reply is parsed as PrintingCheckResponse, and the
        // callback receiver reports to the session handler.
        RetrofitNetworkManager
                .getInstance()
                .executePostRequest(
                        new PrintingCheckRequest(dto), PrintingCheckResponse.class,
                        new PrintingCheckRequestNetworkCallbackReceiver(handler)
                );
    }


    /**
     * Maps this app's PrinterSeries onto the library enum of the same name, which is written fully
     * qualified because the two names clash.
     */
    private m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries convertPrinterSeries(PrinterSeries printerSeries) {
        m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries result;

        // A null printerSeries makes the switch throw NullPointerException, so addPrinter needs a
        // non-null series.
        switch (printerSeries) {
            case OLD_PRINTER:
                result = m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries.OLD_PRINTER;
                break;
            case NEW_ATOL_PRINTER_15F:
                result = m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries.NEW_PRINTER_15F;
                break;
            // Any series other than the two named above, for example any newly added constant,
            // becomes NEW_PRINTER.
            default:
                result = m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries.NEW_PRINTER;
                break;
        }

        return result;
    }

    @Override
    public void getFiscalModuleStatus(FiscalPrinterInternalHandler handler) {
        // Overrides the interface default: instead of answering at once that a fiscal module
        // exists, the status comes from the controller through the receiver set just before.
        fiscalPrinterController.setExternalPrinterCallbackReceiver(new PrinterCallbackReceiverIAtolmpl(handler));
        fiscalPrinterController.getFiscalModuleStatus();
    }
}
