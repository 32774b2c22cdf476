/*
 * Base of the printer state machine. It holds the receiver, pending operation and operation data
 * saved by saveData, and implements the response callbacks shared by every state.
 * checkFiscalModule and stubOperation ask the device for cash box status. onCashBoxStatusReceived
 * then either reports the fiscal status or, for any other operation, validates the status and
 * calls the onCashBoxStatusPrepared hook, which subclasses override to continue. makeOperation
 * dispatches an operation to the matching abstract request method, and the error helpers turn
 * device failures into PrinterErrorData for the receiver.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.umka.UmkaResponseChecker;
import ru.fenvavo.mpos.service.hardware.printer.umka.conversion.ErrorCodeConverter;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.BaseUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.CorrectionUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.EncashmentUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.FiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatLastFiscalUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.RepeatUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.XReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.ZReportUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaErrors;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.UmkaNetworkManager;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.UmkaResponseReceiver;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CheckingFiscalModuleResult;
import ru.fenvavo.mpos.service.hardware.printer.umka.validators.CashboxStatusValidator;

public abstract class FiscalState  implements UmkaResponseReceiver {

    protected StateHolder stateHolder;
    /**
     * Last status taken from a status or error-details response; null until one arrives.
     */
    protected CashboxStatus cashboxStatus;

    /**
     * Set by saveData and read by getTypePrint to label errors; null maps to TypePrint.UNKNOWN.
     */
    protected UmkaOperation currentOperation;
    protected PrinterCallbackReceiverUmka receiver;

    protected UmkaNetworkManager networkManager;

    /**
     * Must be set by saveData before a status response arrives, because onCashBoxStatusReceived
     * dereferences it.
     */
    protected BaseUmkaOperationData baseUmkaOperationData;

    public FiscalState(final StateHolder stateHolder) {
        this.stateHolder = stateHolder;
        // Requests made through this manager pass the state itself as the response receiver.
        networkManager = UmkaNetworkManager.getInstance();
    }

    /**
     * Overwrites all three fields at once, so a new request replaces any earlier pending one and
     * later callbacks use the new receiver.
     */
    public void saveData(final PrinterCallbackReceiverUmka receiver, final UmkaOperation operation,
                           BaseUmkaOperationData data) {
        this.receiver = receiver;
        this.currentOperation = operation;
        this.baseUmkaOperationData = data;
    }

    protected void stubOperation(final PrinterCallbackReceiverUmka receiver, final UmkaOperation
            currentOperation, BaseUmkaOperationData baseUmkaOperationData) {

        saveData(receiver, currentOperation, baseUmkaOperationData);
        // Saving comes first because the status response lands in onCashBoxStatusReceived, which
        // reads currentOperation and baseUmkaOperationData to decide what happens next.
        networkManager.cashBoxStatus(this);
    }

    public void checkFiscalModule(final PrinterCallbackReceiverUmka receiver,
                                  final BaseUmkaOperationData baseUmkaOperationData) {
        stubOperation(receiver, UmkaOperation.Status, baseUmkaOperationData);
    }

    public abstract void printRepeatLastCheck(final PrinterCallbackReceiverUmka receiver,
                                              final RepeatLastFiscalUmkaOperationData baseUmkaOperationData);

    public abstract void printRepeatCheck(final PrinterCallbackReceiverUmka receiver,
                                          final RepeatUmkaOperationData baseUmkaOperationData);

    public abstract void printFiscalCheck(final PrinterCallbackReceiverUmka receiver,
                                          final FiscalUmkaOperationData baseUmkaOperationData);

    public abstract void printReportZ(final PrinterCallbackReceiverUmka receiver,
                                      final ZReportUmkaOperationData baseUmkaOperationData);

    public abstract void printReportX(final PrinterCallbackReceiverUmka receiver,
                                      final XReportUmkaOperationData baseUmkaOperationData);

    public abstract void sendIntroduction(final PrinterCallbackReceiverUmka receiver,
                                          final EncashmentUmkaOperationData baseUmkaOperationData);

    public abstract void sendPayOut(final PrinterCallbackReceiverUmka receiver,
                                    final EncashmentUmkaOperationData baseUmkaOperationData);

    public abstract void printCorrectionCheck(final PrinterCallbackReceiverUmka receiver,
                                              final CorrectionUmkaOperationData baseUmkaOperationData);

    @Override
    public final void onCashBoxStatusReceived(final Response response) {
        cashboxStatus = response.getCashboxStatus();
        // The new status is pushed into the operation data first, because the validator and
        // getTaxes read it back through baseUmkaOperationData.getCashboxStatus().
        baseUmkaOperationData.updateCashboxStatus(cashboxStatus);
        boolean isCannerStateValid = new CashboxStatusValidator().isValid(baseUmkaOperationData.getCashboxStatus());
        CheckingFiscalModuleResult result = new CheckingFiscalModuleResult(getTaxes(), isCannerStateValid);
        // A status request gets the result even when the status is invalid, with validity carried
        // inside CheckingFiscalModuleResult; other operations continue only with a valid status.
        if (currentOperation == UmkaOperation.Status) {
            handleFiscalStatus(result);
            return;
        }
        handleCashboxStatusChecking(response, isCannerStateValid);
    }

    /**
     * Treats the status taxes value as a bit mask and includes a tax system when its code shares
     * any bit with it. A mask of 5 includes a system with code 1 (5 & 1 = 1) and excludes one with
     * code 2 (5 & 2 = 0); order follows UmkaTaxSystem.values().
     */
    private List<UmkaTaxSystem> getTaxes() {
        List<UmkaTaxSystem> taxes = new ArrayList<>();
        for (UmkaTaxSystem taxSystem : UmkaTaxSystem.values()) {
            if ((baseUmkaOperationData.getCashboxStatus().getTaxes().intValue()&taxSystem.getCode().intValue())!=0) {
                taxes.add(taxSystem);
            }
        }
        return taxes;
    }

    @Override
    public void onErrorDetailsReceived(final Response response) {
        cashboxStatus = response.getCashboxStatus();
        // byteValue keeps only the low eight bits, and only bit 0x08 decides the code: flags 0x0C
        // give UNKNOWN and 0x04 gives OUT_OF_PAPER.
        byte flags = cashboxStatus.getFlags().byteValue();
        final String message = getMessage(response);
        // a cleared 0x08 flag is reported as out of paper
        if ((flags & 0x08) == 0) {
            error(message, ErrorCode.OUT_OF_PAPER);
        } else {
            error(message, ErrorCode.UNKNOWN);
        }
    }

    @Override
    public void onErrorDetailsError(final Throwable t) {
        error(t.getMessage(), ErrorCode.UNKNOWN);
    }

    private void handleFiscalStatus(final CheckingFiscalModuleResult result) {
        receiver.onFiscalStatusReceived(result);
    }

    private void handleCashboxStatusChecking(final Response response, final boolean isCannerStateValid) {
        // A valid status hands the response to the onCashBoxStatusPrepared hook; an invalid one
        // ends the operation with the fixed message "Bad cashbox status".
        if (isCannerStateValid) {
            onCashBoxStatusPrepared(response);
        } else {
            error("Bad cashbox status", ErrorCode.UNKNOWN);
        }
    }

    /**
     * Casts the data to the type each request method expects, so a mismatched data object throws
     * ClassCastException. Status, OpenCycle and any other unlisted operation fall to default and
     * do nothing.
     */
    public void makeOperation(final PrinterCallbackReceiverUmka receiver,
                              final UmkaOperation operation, final BaseUmkaOperationData baseUmkaOperationData) {
        switch (operation) {
            case Payout:
                sendPayOut(receiver, (EncashmentUmkaOperationData) baseUmkaOperationData);
                break;
            case Fiscal:
                printFiscalCheck(receiver, (FiscalUmkaOperationData) baseUmkaOperationData);
                break;
            case XReport:
                printReportX(receiver, (XReportUmkaOperationData) baseUmkaOperationData);
                break;
            case ZReport:
                printReportZ(receiver, (ZReportUmkaOperationData) baseUmkaOperationData);
                break;
            case Introduction:
                sendIntroduction(receiver, (EncashmentUmkaOperationData) baseUmkaOperationData);
                break;
            case Repeat:
                printRepeatCheck(receiver, (RepeatUmkaOperationData) baseUmkaOperationData);
                break;
            case RepeatLast:
                printRepeatLastCheck(receiver, (RepeatLastFiscalUmkaOperationData) baseUmkaOperationData);
                break;
            case Correction:
                printCorrectionCheck(receiver, (CorrectionUmkaOperationData) baseUmkaOperationData);
                break;
            default:
                break;
        }
    }

    protected void error(final String message, final ErrorCode errorCode) {
        // Errors are dropped while no receiver is saved; the printing type comes from the pending
        // operation via getTypePrint.
        if (receiver != null) {
            final PrinterErrorData error = new PrinterErrorData(message, errorCode,
                    convertToPrintingType(getTypePrint()));
            receiver.onErrorPrinting(error);
        }
    }

    protected PrintingType convertToPrintingType(final TypePrint typePrint) {
        return PrintingType.getByCode(typePrint.getCodeType());
    }


    protected String getMessage(final Response response) {
        // Expects a response with a document. With a message, the description and result code are
        // joined by ": ", so description "X" and result 5 give "X: 5"; without one, the result
        // code is left out.
        if (response.getDocument().getMessage() != null) {
            return response.getDocument().getMessage().getResultDescription() +
                    ": " + response.getDocument().getResult();
        }
        return "Unknown Error";
    }

    protected void checkError(final Response response, final TypePrint typePrint,
                              final String message) {
        // Unlike error(), this does not check the receiver for null, so one must have been saved.
        // A receipt formed but not printed takes precedence; otherwise the document's numeric
        // result is looked up in UmkaErrors and converted to an ErrorCode.
        if (new UmkaResponseChecker().isFiscalReceiptFormed(response)) {
            receiver.onErrorPrinting(new PrinterErrorData(message, ErrorCode.FISCAL_RECEIPT_FORMED_BUT_NOT_PRINTED_ERROR,
                    convertToPrintingType(typePrint)));
        } else {
            receiver.onErrorPrinting(new PrinterErrorData(message,
                    new ErrorCodeConverter().convert(UmkaErrors.getByCode(response.getDocument().getResult().intValue())),
                    convertToPrintingType(typePrint)));
        }
    }

    /**
     * For callers that already know the error code; the device result is not consulted.
     */
    protected void checkError(final TypePrint typePrint, final String message,
                              final ErrorCode errorCode) {
        receiver.onErrorPrinting(new PrinterErrorData(message, errorCode, convertToPrintingType(typePrint)));
    }

    private TypePrint getTypePrint() {
        // Introduction and Payout have no case and, like a null operation, map to UNKNOWN.
        if (currentOperation == null) {
            return TypePrint.UNKNOWN;
        }
        switch (currentOperation) {

            case Fiscal:
                return TypePrint.FISCAL_TRANSACTION;
            case XReport:
                return TypePrint.X_REPORT;
            case ZReport:
                return TypePrint.Z_REPORT;
            case Repeat:
                return TypePrint.REPEAT_TRANSACTION;
            case RepeatLast:
                return TypePrint.REPEAT_LAST_FISCAL;
            case Correction:
                return TypePrint.CORRECTION;
            case OpenCycle:
                return TypePrint.OPEN_CYCLE;
            case Status:
                return TypePrint.GET_STATUS;
            default:
                return TypePrint.UNKNOWN;
        }
    }

    /**
     * Runs after a valid cash box status for any operation other than Status; it does nothing
     * here, and UnknownState overrides it to switch state.
     */
    void onCashBoxStatusPrepared(final Response response) {

    }

}
