/*
 * Prints the full reconciliation report. It has a caption with merchant details and the current
 * time, a four-row column header, then the operations grouped by terminal id. Each group has its
 * own caption, and each operation prints as four table rows matching the header. Merchant name,
 * address, id and the amount exponent are worked out once in the constructor from the operation
 * list and reused for every row. printFinish feeds blank lines and starts the print.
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
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.AmountUtils;
import ru.fenvavo.aisinoprinterlib.utils.ElvisChain;
import ru.fenvavo.aisinoprinterlib.utils.PrinterUtils;
import ru.fenvavo.aisinoprinterlib.utils.RefactorUtils;

import timber.log.Timber;

public class ReconciliationFullInstruction extends Instruction<PrinterReconciliationData> {

    /**
     * Given to the helper as the fallback when the operations yield no exponent.
     */
    private final int defaultExponent = 2;
    private final int exponent;

    private final String merchantName;
    private final String merchantAddress;
    private final String merchantId;

    public ReconciliationFullInstruction(final Context context,
                                         final AisinoPrinterManager aisinoPrinterManager,
                                         final PrinterReconciliationData instructionData,
                                         final PrintInstructionResultDataHolder resultDataHolder) {
        super(context, aisinoPrinterManager, instructionData, resultDataHolder);
        List<ReconciliationOperationData> reconciliationOperationDataList = instructionData.getReconciliationData().getReconciliationOperationDataList();

        // ElvisChain stops at the first null link. An operation with no currency code, or a code
        // without an exponent, therefore yields null rather than failing.
        this.exponent = RefactorUtils.getFirstNotNullValueFromCollectionOrDefault(reconciliationOperationDataList,
                reconciliationOperationData -> ElvisChain.startElvisChain(reconciliationOperationData)
                        .next(ReconciliationOperationData::getCurrencyCode)
                        .next(CurrencyCode::getExponent)
                        .get(), defaultExponent);

        // Each merchant field has null as its default, so the caption lines below may receive
        // null.
        this.merchantName = RefactorUtils.getFirstNotNullValueFromCollectionOrDefault(reconciliationOperationDataList, ReconciliationOperationData::getExternalMerchantName, null);

        this.merchantAddress = RefactorUtils.getFirstNotNullValueFromCollectionOrDefault(reconciliationOperationDataList, ReconciliationOperationData::getExternalMerchantAdress, null);

        this.merchantId = RefactorUtils.getFirstNotNullValueFromCollectionOrDefault(reconciliationOperationDataList, ReconciliationOperationData::getExternalMerchantId, null);
    }

    @Override
    public void print() throws PrinterException {
        super.preparePrint();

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
        return TypePrint.RECONCILIATION_FULL;
    }

    private int getNotNullExp(final List<ReconciliationOperationData> merchantDataList){
        for (int i = 1; i < merchantDataList.size(); i++) {
            if(merchantDataList.get(i).getCurrencyCode() != null) {
                return merchantDataList.get(i).getCurrencyCode().getExponent();
            }
        }
        return 2;
    }

    private void printCaption() {
        // Sets base font 22 and gray level 15, then prints a rule, the logo, merchant lines at
        // size 16 and labelled rows at size 20. setFont is called again after the rows printed at
        // other sizes.
        commandsManager.setBoldText(false);
        commandsManager.printClearBuffer();
        int fontSize = 22;
        int spaceh = 0;
        commandsManager.setFont(fontSize, fontSize, spaceh);
        commandsManager.setGrayText(15);
        printRepeatedString("=");
        printImageBase();
        printEmptyString(1);
        commandsManager.printAddText(SmallerTextSize, AlignCenter, merchantName);
        commandsManager.printAddText(SmallerTextSize, AlignCenter, merchantAddress);
        // A null id is replaced by "" so that the null checks in printDistinctText do not drop the
        // MerchantId row.
        printDistinctText(SmallTextSize, true, false, getString(Message.MerchantId), merchantId == null ? "" : merchantId);
        commandsManager.setBoldText(true);
        commandsManager.printAddText(NormalTextSize, AlignCenter, getString(Message.ReconciliationFullHeader));
        commandsManager.setBoldText(false);
        printDistinctText(SmallTextSize, true, false, getString(Message.DateAndTime), PrinterUtils.getCurrentDateAndTimeString());
        commandsManager.setFont(fontSize, fontSize, spaceh);
        printRepeatedString("-");
    }

    private void printOperation(ReconciliationOperationData reconciliationData) {
        // Four rows per operation, in the same column order as printHeaders: check id, date and
        // time; operation and authorization code; card number and type; reference number and
        // total. The total is formatted with the exponent found in the constructor.
        final String operation = getOperationTypeMessage(reconciliationData.getOperationType());
        String operationStr = operation == null ? "" : operation;
        printTableString(SmallTextSize, reconciliationData.getCheckId(), reconciliationData.getDate(), reconciliationData.getTime());
        printTableString(SmallTextSize, operationStr, reconciliationData.getAuthorizationCode());
        printTableString(SmallTextSize, reconciliationData.getCardNumber(), reconciliationData.getCardType());
        printTableString(SmallTextSize, reconciliationData.getRefNumber(), AmountUtils.formatCopsAmountToComplexString(reconciliationData.getTotalAmount(), exponent));
        printRepeatedString("-");
    }

    private void printHeaders() {
        // Bold column titles are printed once, before all terminal groups. They use SmallTextSize
        // like printOperation, so the columns share the same 37-character width.
        commandsManager.setBoldText(true);
        printTableString(SmallTextSize, getString(Message.ReconciliationFullCheck), getString(Message.ReconciliationFullDate), getString(Message.ReconciliationFullTime));
        printTableString(SmallTextSize, getString(Message.ReconciliationFullOperation), getString(Message.ReconciliationFullAuthorizationCode));
        printTableString(SmallTextSize, getString(Message.ReconciliationFullCardNumber), getString(Message.ReconciliationFullCardType));
        printTableString(SmallTextSize, getString(Message.ReconciliationFullRefNumber), getString(Message.ReconciliationFullTotal));
        commandsManager.setBoldText(false);
        printRepeatedString("-");
    }

    /**
     * Groups the operations by terminal id, using the placeholder text when an id is missing, and
     * prints each group under its own caption. groupingBy without a map factory gives no fixed
     * order between groups, while each group keeps its operations in list order.
     */
    private void printCheckBody() {
        printHeaders();
        // operations without a terminal id are grouped under a placeholder caption
        StreamSupport.stream(StreamSupport.stream(instructionData.getReconciliationData().getReconciliationOperationDataList())
                .collect(Collectors.groupingBy(reconciliationData -> RefactorUtils.getValueFromNotNullObjectOrDefault(reconciliationData,
                        ReconciliationOperationData::getExternalTerminalId,
                        getString(Message.ReconciliationNoTerminalId)))).entrySet())
                .forEach(entry -> printReconciliation(entry.getKey(), entry.getValue()));
    }

    private void printReconciliation(String terminalId, List<ReconciliationOperationData> reconciliationData) {
        printTerminalIdCaption(terminalId);
        StreamSupport.stream(reconciliationData).forEach(this::printOperation);
    }

    private void printTerminalIdCaption(String terminalId) {
        // Two blank lines, then the terminal id in bold at size 22 beside its label, then a rule.
        printEmptyString(2);
        commandsManager.setBoldText(true);
        printTableString(NormalTextSize, getString(Message.NumberTerminal_), terminalId);
        commandsManager.setBoldText(false);
        printRepeatedString("-");
    }

    private void printFinish() throws PrinterException {
        // Four blank lines are queued, then printStart begins the print.
        printEmptyString(4);
        commandsManager.printStart();
    }
}
