/*
 * Prints an X report from PrinterReportsData. print() copies the terminal and merchant identifiers
 * from the first reconciliation entry into fields, then prints the caption, the body of shift
 * counters and the finish, in that order. The caption and body only add lines through
 * commandsManager and the inherited print helpers. The buffer is cleared at the start of
 * printCaption, and printFinish calls printStart last. No counter or manager state is changed
 * after printing.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;

import com.vanstone.trans.api.PrinterApi;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.dto.ReconciliationOperationData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterReportsData;
import ru.fenvavo.aisinoprinterlib.dto.operations.StubData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.PrinterUtils;

import timber.log.Timber;

public class ReportXInstruction extends Instruction<PrinterReportsData> {

    /**
     * These four identifiers are copied from the first reconciliation entry on each print() call.
     * Only printCaption reads them, so print() must set them before calling it.
     */
    private String merchantName;
    private String merchantAddress;
    private String merchantId;
    private String terminalId;


    public ReportXInstruction(Context context,
                              AisinoPrinterManager aisinoPrinterManager,
                              PrinterReportsData instructionData,
                              PrintInstructionResultDataHolder callbackHolder) {
        super(context, aisinoPrinterManager, instructionData, callbackHolder);
    }

    @Override
    public void print() throws PrinterException {
        // This runs before any field is read or any text is added; what it does is defined in
        // Instruction.
        super.preparePrint();

        // Only element 0 is used, and any further entries are ignored. An empty list makes get(0)
        // throw IndexOutOfBoundsException before anything is printed.
        ReconciliationOperationData testReconciliationData = instructionData
                .getReconciliationData().getReconciliationOperationDataList().get(0);
        terminalId = testReconciliationData.getExternalTerminalId();
        merchantName = testReconciliationData.getExternalMerchantName();
        merchantAddress = testReconciliationData.getExternalMerchantAdress();
        merchantId = testReconciliationData.getExternalMerchantId();

        Timber.d("start printing caption");
        printCaption();
        Timber.d("start printing check body");
        printCheckBody();
        Timber.d("start printing finish");
        printFinish();
        Timber.d("printing finished");
    }

    @Override
    public TypePrint getTypePrint() {
        return TypePrint.X_REPORT;
    }

    /**
     * Opens the report: clears the buffer, sets the font and gray level, then adds the merchant
     * name and address as given, the X report title with the shift number, and the cashier name.
     * Terminal and merchant ids are replaced by an empty string when null, so their label rows
     * still print. Name and address are passed without any null fallback.
     */
    private void printCaption(){
        commandsManager.setBoldText(false);   // жирный шрифт

        commandsManager.printClearBuffer();

        commandsManager.setFont(
                22,
                22,
                0);

        commandsManager.setGrayText(15);

        PrinterApi.SetLang_Api(4, 3);
        commandsManager.printAddText(22,1, merchantName);
        commandsManager.printAddText(22,1, merchantAddress);
        // The title is the localized X report label followed by " : " and the shift number; for
        // example, shift 12 ends the line with " : 12".
        commandsManager.printAddText(22,1, getString(Message.XReport)+" : "+instructionData.getStubData().getShiftNumber());
        commandsManager.printAddText(22,1, getString(Message.NameCashier) +
                instructionData.getStubData().getMerchantData().getCashierName());

        printDistinctText(22, true, false, getString(Message.NumberTerminal_),
                (terminalId == null)? "": terminalId);
        printDistinctText(22, true, false, getString(Message.MerchantId),
                (merchantId == null)? "": merchantId);

        commandsManager.setBoldText(true);

        commandsManager.setBoldText(false);

        printDistinctText(22, true, false, getString(Message.DateAndTime),
                PrinterUtils.getCurrentDateAndTimeString());
        // The font is set again to the same values at the end of the caption, so the body starts
        // from these settings whatever the helper calls above left behind.
        commandsManager.setFont(
                22,
                22,
                0);
    }

    /**
     * Prints a dash rule, then one label/value row per stub counter in a fixed order. The rows
     * run: unsent and in-shift fiscal documents, receipt count, the payment sums, refund and
     * reversal sums, then register number, fiscal document number, fiscal memory number and fiscal
     * sign. Values are passed as the stub data returns them, with no null fallback.
     */
    private void printCheckBody(){
        StubData stubData = instructionData.getStubData();

        printRepeatedString("-");

        printDistinctText(22, true, false,
                getString(Message.FiscalDocumentsNotSent), stubData.getFiscalDocsNotSent());
        printDistinctText(22, true, false,
                getString(Message.FiscalDocumentsWithinShift), stubData.getFiscalDocsWithinShift());
        printDistinctText(22, true, false,
                getString(Message.ReceiptsOverallCount), stubData.getReceiptsOverallCount());
        printDistinctText(22, true, false,
                getString(Message.PaymentSum), stubData.getPaymentSum());
        printDistinctText(22, true, false,
                getString(Message.PaymentReceiptsCount), stubData.getPaymentReceiptsCount());
        printDistinctText(22, true, false,
                getString(Message.OverallPaymentSum), stubData.getOverallPaymentSum());
        printDistinctText(22, true, false,
                getString(Message.PaymentTaxesSum), stubData.getTaxesSum());
        printDistinctText(22, true, false,
                getString(Message.GrossPaymentSum), stubData.getGrossPayment());
        printDistinctText(22, true, false,
                getString(Message.RefundSum), stubData.getRefundSum());
        printDistinctText(22, true, false,
                getString(Message.ReversalSum), stubData.getReversalSum());
        printDistinctText(22, true, false,
                getString(Message.RegisterNumberKKT), instructionData.getStubData().getRegisterNumberKKT());
        printDistinctText(22, true, false,
                getString(Message.FiscalDocNumber), stubData.getFiscalDocNumber());
        printDistinctText(22, true, false,
                getString(Message.FiscalMemoryNumber), instructionData.getStubData().getFiscalMemoryNumber());
        printDistinctText(22, true, false,
                getString(Message.FiscalSign), instructionData.getStubData().getFiscalSign());

    }

    /**
     * Adds four empty lines, then calls printStart. Of the three print steps, only this one
     * declares PrinterException.
     */
    private void printFinish() throws PrinterException {
        printEmptyString(4);
        commandsManager.printStart();
    }



}
