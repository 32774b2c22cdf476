/*
 * Prints a Z report with the same layout as the X report under a Z title, then resets the fiscal
 * receipt counter and clears the manager's last fiscal receipt. print() reads terminal and
 * merchant data from the first reconciliation entry and prints the caption, body and finish in
 * that order. Only after that does it touch the counter and the manager. Because the reset and the
 * clear follow printFinish, a PrinterException thrown while printing leaves both untouched.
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
import ru.fenvavo.aisinoprinterlib.helper.FiscalCounterHelper;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.PrinterUtils;

import timber.log.Timber;

public class ReportZInstruction extends Instruction<PrinterReportsData> {

    private String merchantName;
    private String merchantAddress;
    private String merchantId;
    private String terminalId;
    /**
     * This holds the receipt numbering that the Z report resets; it is used only after all print
     * steps have returned.
     */
    private FiscalCounterHelper fiscalCounterHelper;
    /**
     * The manager is kept here so print() can clear its last fiscal receipt after printing; the
     * same instance is also handed to the base class.
     */
    private AisinoPrinterManager aisinoPrinterManager;


    public ReportZInstruction(Context context,
                              AisinoPrinterManager aisinoPrinterManager,
                              PrinterReportsData instructionData,
                              FiscalCounterHelper fiscalCounterHelper,
                              PrintInstructionResultDataHolder callbackHolder) {
        super(context, aisinoPrinterManager, instructionData, callbackHolder);
        this.fiscalCounterHelper = fiscalCounterHelper;
        this.aisinoPrinterManager = aisinoPrinterManager;
    }

    @Override
    public void print() throws PrinterException {
        super.preparePrint();

        // Only the first reconciliation entry supplies the identifiers. An empty list throws
        // IndexOutOfBoundsException here, before anything is printed or reset.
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

        // This is reached only when preparePrint and all three print steps returned normally, so a
        // failed report never restarts the receipt numbering.
        fiscalCounterHelper.resetReceiptNumber();

        // This comes after the counter reset; both calls are skipped together if any earlier step
        // threw.
        aisinoPrinterManager.clearLastFiscalReceipt();

    }

    @Override
    public TypePrint getTypePrint() {
        return TypePrint.Z_REPORT;
    }

    /**
     * Opens the report: clears the buffer, sets the font and gray level, and adds the merchant
     * name and address, the Z report title with the shift number, and the cashier name.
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
        commandsManager.printAddText(22,1, getString(Message.ZReport)+" : "+instructionData.getStubData().getShiftNumber());
        commandsManager.printAddText(22,1, getString(Message.NameCashier) +
                instructionData.getStubData().getMerchantData().getCashierName());

        // A null terminal id or merchant id becomes an empty string, so these label rows are
        // printed even when the reconciliation entry lacks the value.
        printDistinctText(22, true, false,
                getString(Message.NumberTerminal_),
                (terminalId == null)? "": terminalId);
        printDistinctText(22, true, false,
                getString(Message.MerchantId),
                (merchantId == null)? "": merchantId);
        commandsManager.setBoldText(true);
        commandsManager.setBoldText(false);
        printDistinctText(22, true, false,
                getString(Message.DateAndTime), PrinterUtils.getCurrentDateAndTimeString());
        // The font is set again to the same values after the date row, so the body starts from
        // known settings.
        commandsManager.setFont(
                22,
                22,
                0);
    }

    /**
     * Prints a dash rule and then one label/value row per stub counter, in the same order as the X
     * report. The list runs from unsent fiscal documents through the payment, refund and reversal
     * sums to the fiscal sign, and each value is passed as returned.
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
     * Adds four empty lines and then calls printStart. A PrinterException from here propagates out
     * of print() and skips the counter reset.
     */
    private void printFinish() throws PrinterException {
        printEmptyString(4);
        commandsManager.printStart();
    }



}
