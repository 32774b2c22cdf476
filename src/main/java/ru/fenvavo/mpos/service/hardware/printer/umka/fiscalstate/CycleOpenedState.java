/*
 * Handles printer operations once the fiscal cycle is open. Each request method records the
 * receiver, operation and data through saveData, then sends a request via the network manager and
 * passes this object as the callback target. The matching on* method receives the device response
 * and checks it with umkaResponseChecker. On success it converts the response with a converter
 * chosen by the document type and calls receiver.onCompletePrinting; on failure it reports through
 * the inherited checkError. Those callbacks use the receiver stored by saveData, so a request must
 * be saved before its response arrives.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.hardware.converter.UmkaConverterFactory;
import ru.fenvavo.mpos.service.hardware.converter.UmkaCorrectionRequestConverter;
import ru.fenvavo.mpos.service.hardware.converter.UmkaReportConverter;
import ru.fenvavo.mpos.service.hardware.converter.UmkaRequestConverter;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.umka.UmkaResponseChecker;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.CorrectionUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.EncashmentUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.FiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatLastFiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.XReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.ZReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;

public class CycleOpenedState extends FiscalState {

    /**
     * One checker per state instance, reused by every response callback here; the inherited
     * checkError builds its own.
     */
    private UmkaResponseChecker umkaResponseChecker;

    public CycleOpenedState(final StateHolder stateHolder) {
        super(stateHolder);
        umkaResponseChecker = new UmkaResponseChecker();
    }

    @Override
    public void printRepeatLastCheck(final PrinterCallbackReceiverUmka receiver,
                                     final RepeatLastFiscalUmkaOperationData baseUmkaOperationData) {
        saveData(receiver, UmkaOperation.RepeatLast, baseUmkaOperationData);
        // Only these two receipt types send a request; any other type leaves the operation saved
        // but sends nothing, so no callback follows.
        if (baseUmkaOperationData.getReceiptType() == FiscalReceiptType.LAST_FORMED_FISCAL_RECEIPT) {
            networkManager.printRepeatLastFormedButNotPrintedReceipt(this);
        } else if (baseUmkaOperationData.getReceiptType() == FiscalReceiptType.LAST_SUCCESSFUL_FISCAL_RECEIPT) {
            // The last document number is read from the fiscal storage status carried in the
            // operation data, not from the state's own cashboxStatus field.
            networkManager.printRepeatLastSuccessfulReceipt(this,
                    baseUmkaOperationData.getCashboxStatus().getFsStatus().getLastDocNumber().intValue());
        }
    }

    @Override
    public void printRepeatCheck(final PrinterCallbackReceiverUmka receiver,
                                 final RepeatUmkaOperationData baseUmkaOperationData) {
        saveData(receiver, UmkaOperation.Repeat, baseUmkaOperationData);
        try {
            // A null or non-numeric document number such as "12a" makes parseLong throw; that, or
            // a NullPointerException from the getter chain, becomes an UNKNOWN error carrying the
            // exception message, and no request is sent.
            long docNumber = Long.parseLong(baseUmkaOperationData.getDocumentNumber());
            networkManager.printRepeatReceipt(this, docNumber);
        } catch (NullPointerException | NumberFormatException e) {
            error(e.getMessage(), ErrorCode.UNKNOWN);
        }
    }

    @Override
    public void printFiscalCheck(final PrinterCallbackReceiverUmka receiver,
                                 final FiscalUmkaOperationData baseUmkaOperationData) {
        saveData(receiver, UmkaOperation.Fiscal, baseUmkaOperationData);

        // The converter is built from the cash box status, session id and cashier name stored in
        // the operation data; the operation data must be an InternalFiscalData or the cast below
        // throws ClassCastException.
        UmkaRequestConverter receiptConverter = new UmkaRequestConverter(baseUmkaOperationData.getCashboxStatus(),
                baseUmkaOperationData.getSessionId(), baseUmkaOperationData.getCashierName());

        networkManager.printReceipt(
                receiptConverter.convert((InternalFiscalData) baseUmkaOperationData.getOperationData()), this);

    }

    @Override
    public void printReportZ(final PrinterCallbackReceiverUmka receiver,
                             final ZReportUmkaOperationData baseUmkaOperationData) {
        saveData(receiver, UmkaOperation.ZReport, baseUmkaOperationData);
        // The close-cycle request is built from the cashier name given to the converter; its
        // response comes back through onCycleClosed.
        UmkaReportConverter umkaConverter = new UmkaReportConverter(baseUmkaOperationData.getCashierName());
        networkManager.closeCycle(umkaConverter.convert(null), this);
    }

    @Override
    public void printReportX(final PrinterCallbackReceiverUmka receiver,
                             final XReportUmkaOperationData baseUmkaOperationData) {
        saveData(receiver, UmkaOperation.XReport, baseUmkaOperationData);
        // The response arrives in onXReportReceived.
        networkManager.printXReport(this);
    }

    @Override
    public void sendIntroduction(final PrinterCallbackReceiverUmka receiver,
                                 final EncashmentUmkaOperationData baseUmkaOperationData) {
        saveData(receiver, UmkaOperation.Introduction, baseUmkaOperationData);
        // Cash-in request for the stored amount; the result arrives in onIntroductionCompleted.
        networkManager.introduction(this, baseUmkaOperationData.getAmount());
    }

    @Override
    public void sendPayOut(final PrinterCallbackReceiverUmka receiver,
                           final EncashmentUmkaOperationData baseUmkaOperationData) {
        saveData(receiver, UmkaOperation.Payout, baseUmkaOperationData);
        // Cash-out request for the stored amount; the result arrives in onPayOutCompleted.
        networkManager.payOut(this, baseUmkaOperationData.getAmount());
    }

    @Override
    public void printCorrectionCheck(final PrinterCallbackReceiverUmka receiver,
                                     final CorrectionUmkaOperationData baseUmkaOperationData) {
        saveData(receiver, UmkaOperation.Correction, baseUmkaOperationData);
        // Built like the fiscal receipt converter, from status, session and cashier; the operation
        // data must be an InternalCorrectionData for the cast to succeed.
        UmkaCorrectionRequestConverter requestConverter = new UmkaCorrectionRequestConverter(
                baseUmkaOperationData.getCashboxStatus(), baseUmkaOperationData.getSessionId(),
                baseUmkaOperationData.getCashierName());
        networkManager.correctionCheck(this, requestConverter.convert(
                (InternalCorrectionData) baseUmkaOperationData.getOperationData()));
    }

    @Override
    public void onCycleClosed(final Response response) {
        // Success is converted by the converter for the response's document type; any failure,
        // including a receipt formed but not printed, goes through checkError with the Z_REPORT
        // type.
        if (umkaResponseChecker.isPrintingOperationSuccessful(response)) {
            receiver.onCompletePrinting(TypePrint.Z_REPORT,
                    UmkaConverterFactory.getConverter(getDocType(response)).convert(response));
        } else {
            checkError(response, TypePrint.Z_REPORT, getMessage(response));
        }
    }

    /**
     * An open-cycle response is ignored in this state; nothing is reported to the receiver.
     */
    @Override
    public void onCycleOpened(final Response response) {

    }

    @Override
    public void onPrintReceipt(final Response response) {
        if (umkaResponseChecker.isPrintingOperationSuccessful(response)) {
            receiver.onCompletePrinting(TypePrint.FISCAL_TRANSACTION,
                    UmkaConverterFactory.getConverter(getDocType(response)).convert(response));
        } else {
            checkError(response, TypePrint.FISCAL_TRANSACTION, getMessage(response));
        }
    }

    @Override
    public void onDocumentReceived(final Response response) {
        // A repeat print must pass two checks: the operation must succeed here, and
        // documentReceivedStrategy then requires that the document was found by its number.
        if (umkaResponseChecker.isPrintingOperationSuccessful(response)) {
            documentReceivedStrategy(response);
        } else {
            checkError(response, TypePrint.REPEAT_TRANSACTION, getMessage(response));
        }
    }

    private void documentReceivedStrategy(final Response response) {
        // A successful exchange in which the number matched no document is reported with
        // FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST instead of a code mapped from the device result.
        if (umkaResponseChecker.isDocumentWasFoundedByNumberSuccessful(response)) {
            receiver.onCompletePrinting(TypePrint.REPEAT_TRANSACTION,
                    UmkaConverterFactory.getConverter(getDocType(response)).convert(response));
        } else {
            checkError(TypePrint.REPEAT_TRANSACTION, getMessage(response),
                    ErrorCode.FISCAL_DOCUMENT_NUMBER_DOES_NOT_EXIST);
        }
    }

    @Override
    public void onCheckRePrinted(final Response response) {
        if (umkaResponseChecker.isPrintingOperationSuccessful(response)) {
            receiver.onCompletePrinting(TypePrint.REPEAT_LAST_FISCAL,
                    UmkaConverterFactory.getConverter(getDocType(response)).convert(response));
        } else {
            // On failure the cause is split: if no document was received at all the error is
            // FISCAL_DOCUMENT_DOES_NOT_EXIST, otherwise checkError maps the device result code.
            if (!umkaResponseChecker.isDocumentWasReceivedSuccessful(response)) {
                checkError(TypePrint.REPEAT_LAST_FISCAL,
                        getMessage(response), ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST);
            } else {
                checkError(response, TypePrint.REPEAT_LAST_FISCAL, getMessage(response));
            }
        }
    }

    @Override
    public void onXReportReceived(final Response response) {
        if (umkaResponseChecker.isPrintingOperationSuccessful(response)) {
            receiver.onCompletePrinting(TypePrint.X_REPORT,
                    UmkaConverterFactory.getConverter(getDocType(response)).convert(response));
        } else {
            checkError(response, TypePrint.X_REPORT, getMessage(response));
        }
    }

    @Override
    public void onIntroductionCompleted(final Response response) {
        if (umkaResponseChecker.isPrintingOperationSuccessful(response)) {
            // Cash-in and cash-out both use TypePrint.UNKNOWN for success and for failure.
            receiver.onCompletePrinting(TypePrint.UNKNOWN,
                    UmkaConverterFactory.getConverter(getDocType(response)).convert(response));
        } else {
            checkError(response, TypePrint.UNKNOWN, getMessage(response));
        }
    }

    @Override
    public void onPayOutCompleted(final Response response) {
        if (umkaResponseChecker.isPrintingOperationSuccessful(response)) {
            receiver.onCompletePrinting(TypePrint.UNKNOWN,
                    UmkaConverterFactory.getConverter(getDocType(response)).convert(response));
        } else {
            checkError(response, TypePrint.UNKNOWN, getMessage(response));
        }
    }

    @Override
    public void onCorrectionCheckCompleted(final Response response) {
        if (umkaResponseChecker.isPrintingOperationSuccessful(response)) {
            receiver.onCompletePrinting(TypePrint.CORRECTION,
                    UmkaConverterFactory.getConverter(getDocType(response)).convert(response));
        } else {
            checkError(response, TypePrint.CORRECTION, getMessage(response));
        }
    }

    @Override
    public void onError(final Throwable t) {
        // Transport errors are dropped while no receiver has been saved. Otherwise they are
        // reported as UNKNOWN with type UNKNOWN whatever operation is pending, unlike the
        // inherited error method, which maps the current operation.
        if (receiver != null) {
            final PrinterErrorData error =
                    new PrinterErrorData(t.getMessage(), ErrorCode.UNKNOWN, convertToPrintingType(TypePrint.UNKNOWN));
            receiver.onErrorPrinting(error);
        }
    }

    private Integer getDocType(final Response response) {
        // Returns null when the response carries no result data; every success path above passes
        // that null as is to UmkaConverterFactory.getConverter.
        return umkaResponseChecker.isResultDataNotNull(response) ? response.getDocument().getData().getDocType()
                : null;
    }

}
