/*
 * Prints a short reconciliation slip from PrinterReconciliationData. The constructor scans the
 * operation list to fix the currency exponent and the merchant name, address and id. print then
 * queues a caption, one block of statistics per terminal id, an optional close-day block and a
 * final feed, and sends the buffer with printStart. The one exponent is used for every amount on
 * the slip. When the data marks the day as closed, the slip counter's receipt number is reset
 * after the slip has been sent.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;

import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.dto.ReconciliationOperationData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterReconciliationData;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.helper.SlipCounterHelper;
import ru.fenvavo.aisinoprinterlib.reconciliation.ReconciliationStatistic;
import ru.fenvavo.aisinoprinterlib.reconciliation.ReconciliationStatisticField;
import ru.fenvavo.aisinoprinterlib.reconciliation.ReconciliationStatisticHelper;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.AmountUtils;
import ru.fenvavo.aisinoprinterlib.utils.ElvisChain;
import ru.fenvavo.aisinoprinterlib.utils.PrinterUtils;
import ru.fenvavo.aisinoprinterlib.utils.RefactorUtils;

import timber.log.Timber;

public class ReconciliationShortInstruction extends Instruction<PrinterReconciliationData> {

    private final int exponent;
    /**
     * Fallback exponent, used when no operation yields a currency exponent; an empty operation
     * list also gives this value.
     */
    private final int defaultExponent = 2;
    private final String merchantName;
    private final String merchantAddress;
    private final String merchantId;
    /**
     * Supplied by the caller and used here only to reset the receipt number on a close-day
     * reconciliation.
     */
    private final SlipCounterHelper slipCounterHelper;
    private final ReconciliationStatisticHelper reconciliationStatisticHelper;

    public ReconciliationShortInstruction(Context context, AisinoPrinterManager manager, PrinterReconciliationData instructionData, SlipCounterHelper slipCounterHelper, PrintInstructionResultDataHolder resultDataHolder) {
        super(context, manager, instructionData, resultDataHolder);

        this.slipCounterHelper = slipCounterHelper;
        this.reconciliationStatisticHelper = new ReconciliationStatisticHelper();
        List<ReconciliationOperationData> reconciliationOperationDataList = instructionData.getReconciliationData().getReconciliationOperationDataList();
        // The exponent comes from the first operation whose currency code and that code's exponent
        // both read as non-null through ElvisChain. For example, if the first operation has no
        // currency code and the second's currency has exponent 3, every amount uses 3.
        exponent = RefactorUtils.getFirstNotNullValueFromCollectionOrDefault(reconciliationOperationDataList,
                data -> ElvisChain.startElvisChain(data).next(ReconciliationOperationData::getCurrencyCode).next(CurrencyCode::getExponent).get(), defaultExponent);
        // Each merchant field takes the first non-null value across the operations and defaults to
        // null, so when operations disagree only the earliest non-null value is printed.
        merchantName = RefactorUtils.getFirstNotNullValueFromCollectionOrDefault(reconciliationOperationDataList, ReconciliationOperationData::getExternalMerchantName, null);
        merchantAddress = RefactorUtils.getFirstNotNullValueFromCollectionOrDefault(reconciliationOperationDataList, ReconciliationOperationData::getExternalMerchantAdress, null);
        merchantId = RefactorUtils.getFirstNotNullValueFromCollectionOrDefault(reconciliationOperationDataList, ReconciliationOperationData::getExternalMerchantId, null);
    }

    @Override
    public TypePrint getTypePrint() {
        return TypePrint.RECONCILIATION_SHORT;
    }

    @Override
    public void print() throws PrinterException {
        // preparePrint runs before any command is queued for the caption.
        super.preparePrint();

        Timber.d("start printing caption");
        printCaption();
        Timber.d("start printing check body");
        printCheckBody();
        Timber.d("start printing finish");
        printFinish();
        Timber.d("printing finished");
        // The reset happens only after printFinish returns; if printStart throws, the receipt
        // number is kept.
        if (instructionData.getReconciliationData().isCloseDay()) {
            slipCounterHelper.resetReceiptNumber();
        }
    }

    private void printCaption() {
        commandsManager.setBoldText(false);
        commandsManager.printClearBuffer();
        commandsManager.setFont(22, 22, 0);

        commandsManager.setGrayText(15);
        printRepeatedString("=");
        printImageBase();
        printEmptyString(1);
        commandsManager.printAddText(16, 1, merchantName);
        commandsManager.printAddText(16, 1, merchantAddress);

        // merchantId may be null, so an empty string is printed beside its label instead; the name
        // and address above are passed as they are.
        printDistinctText(20, true, false, new String[]{getString(Message.MerchantId), merchantId == null ? "" : merchantId});

        commandsManager.setBoldText(true);
        commandsManager.printAddText(22, 1, getString(Message.ReconciliationShortHeader));
        commandsManager.setBoldText(false);

        printDistinctText(20, true, false, new String[]{getString(Message.DateAndTime), PrinterUtils.getCurrentDateAndTimeString()});

        commandsManager.setFont(22, 22, 0);

        printRepeatedString("-");
        printEmptyString(1);
    }

    private void printStatistic(String cardName, ReconciliationStatistic statistic) {
        commandsManager.setBoldText(true);
        // A Full statistic gets the total header and ignores cardName; every other type prints the
        // card type label with cardName upper-cased, so cardName must be non-null in that case.
        switch (statistic.getStatisticType()) {
            case Full:
                commandsManager.printAddText(22, 0, getString(Message.ReconciliationShortTotalHeader));
                break;
            default:
                commandsManager.printAddText(22, 0, getString(Message.ReconciliationShortCardType) + " " + cardName.toUpperCase());
        }
        commandsManager.setBoldText(false);

        printStatisticField(Message.ReconciliationShortIncoming, statistic, ReconciliationStatisticField.Incoming);
        printStatisticField(Message.ReconciliationShortIncomingRefund, statistic, ReconciliationStatisticField.IncomingRefund);
        printStatisticField(Message.ReconciliationShortReversal, statistic, ReconciliationStatisticField.Reversal);
        printStatisticField(Message.ReconciliationShortTotal, statistic, ReconciliationStatisticField.Total);
    }

    private void printStatisticField(Message message, ReconciliationStatistic statistic, ReconciliationStatisticField field) {
        // Each row shows the label, the operation count and the sum; the sum is formatted as a
        // minor-unit amount with the slip's exponent.
        printTableString(20, getString(message), Integer.toString(statistic.getField(field).getCount()), AmountUtils.formatCopsAmountToComplexString(statistic.getField(field).getSum(), exponent));
    }


    /**
     * Operations with a null terminal id are grouped under the localized no-terminal-id text.
     * Blocks follow the iteration order of the map that groupingBy builds, not the order of the
     * input list. The close-day part follows all blocks and is printed even when there are no
     * operations.
     */
    private void printCheckBody() {
        // operations are grouped by terminal id, each group printed as its own block
        StreamSupport.stream(StreamSupport.stream(instructionData.getReconciliationData()
                .getReconciliationOperationDataList())
                .collect(Collectors.groupingBy(data -> RefactorUtils.getValueFromNotNullObjectOrDefault(data,
                        ReconciliationOperationData::getExternalTerminalId, getString(Message.ReconciliationNoTerminalId)))).entrySet())
                .forEach(entry -> printStatisticsForTerminal(entry.getKey(), entry.getValue()));
        printCloseDayHeader();
    }

    private void printStatisticsForTerminal(String terminalId, List<ReconciliationOperationData> list) {
        // groupingBy creates a group only for elements that are present, so this guard matters
        // only for a direct call with an empty list.
        if (!list.isEmpty()) {
            commandsManager.setBoldText(true);
            commandsManager.printAddText(22, 1, String.format("%s %s", getString(Message.NumberTerminal_), terminalId));
            commandsManager.setBoldText(false);

            printRepeatedString("-");
            // Every card-type statistic except the "Total" key is printed first. The "Total" entry
            // is printed separately after a blank line, so collect must return a "Total" entry;
            // otherwise printStatistic dereferences null.
            StreamSupport.stream(reconciliationStatisticHelper.collect(list).entrySet())
                    .filter(entry -> !entry.getKey().equals("Total"))
                    .forEach(entry -> printStatistic(entry.getKey(), entry.getValue()));
            printEmptyString(1);
            // collect runs a second time on the same list to fetch the total, and cardName is
            // passed as an empty string.
            printStatistic("", reconciliationStatisticHelper.collect(list).get("Total"));
            printEmptyString(2);
        }
    }

    private void printCloseDayHeader() {

        // The three result lines appear only for a close-day reconciliation; the dashed separator
        // below is printed in either case.
        if (instructionData.getReconciliationData().isCloseDay()) {
            printEmptyString(1);
            commandsManager.setBoldText(true);
            commandsManager.printAddText(22, 1, getString(Message.ReconciliationShortResultData));
            commandsManager.printAddText(22, 1, getString(Message.ReconciliationShortResultTranslateSuccessful));
            commandsManager.printAddText(22, 1, getString(Message.ReconciliationShortResultMatched));
        }
        printRepeatedString("-");
    }

    private void printFinish() throws PrinterException {
        // Four blank lines feed the paper before printStart sends the queued buffer; a
        // PrinterException from printStart propagates to print.
        printEmptyString(4);
        commandsManager.printStart();
    }
}
