/*
 * Prints one fiscal transaction receipt numbered from the shared fiscal counter, records the
 * outcome through FiscalReceiptHelper and passes check data to the result holder. print() reads
 * the counter for printing, for saving and for the result data, and only after that advances it,
 * so all three carry the same number. On any exception the outcome is saved with the false flag
 * and the exception is rethrown.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;

import java.util.Date;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterFiscalData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.helper.FiscalCounterHelper;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;

public class TransactionInstruction extends Instruction<PrinterFiscalData> {

    private final FiscalReceiptHelper fiscalReceiptHelper;
    private final FiscalCounterHelper fiscalCounterHelper;

    public TransactionInstruction(Context context,
                                  AisinoPrinterManager aisinoPrinterManager,
                                  PrinterFiscalData fiscalData,
                                  FiscalCounterHelper fiscalCounterHelper,
                                  PrintInstructionResultDataHolder resultDataHolder) {
        super(context, aisinoPrinterManager, fiscalData, resultDataHolder);
        // The receipt helper is built for each instruction from the same fiscal data and manager,
        // and it is given this instruction.
        fiscalReceiptHelper = new FiscalReceiptHelper(fiscalData, this,
                aisinoPrinterManager);
        this.fiscalCounterHelper = fiscalCounterHelper;
    }

    @Override
    public void print() throws PrinterException {
        try {
            fiscalReceiptHelper.printFiscalReceipt(fiscalCounterHelper.getReceiptNumber(), false, true);
            // Runs only after printing returned without throwing; the true flag marks this success
            // path, while the catch below passes false.
            fiscalReceiptHelper.saveFiscalReceipt(true, fiscalCounterHelper.getReceiptNumber());
            InformationCheckData resultData = generateResultData();
            // Advanced after the result data is built. For example, with the counter at 7 the
            // receipt, the saved record and the check number are all 7, and the next transaction
            // gets 8.
            fiscalCounterHelper.increaseReceiptNumber();
            fillResultData(resultData);
        } catch (Exception exception) {
            fiscalReceiptHelper.saveFiscalReceipt(false, fiscalCounterHelper.getReceiptNumber());
            throw exception;
        }
    }

    @Override
    public TypePrint getTypePrint() {
        return TypePrint.FISCAL_TRANSACTION;
    }

    /**
     * Runs before the counter is advanced, so the check and document numbers match the
     * number the receipt was printed with.
     */
    private InformationCheckData generateResultData() {
        return new InformationCheckData.Builder()
                .setCheckNumber(Integer.toString(fiscalCounterHelper.getReceiptNumber()))
                .setDocNumber(Integer.toString(fiscalCounterHelper.getReceiptNumber()))
                .setPd("00")
                .setDateAndTime(new Date())
                .setInn(instructionData.getStubData().getMerchantData().getMerchantInn())
                .build();
    }
}
