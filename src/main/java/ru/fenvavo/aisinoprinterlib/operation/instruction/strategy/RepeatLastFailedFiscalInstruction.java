/*
 * Reprints the last fiscal receipt when its earlier printing failed. The constructor builds a
 * FiscalReceiptHelper over the receipt's fiscal data. print refuses a missing or already
 * successful receipt and prints it with the signature requested before rather than after. It then
 * records the receipt through the helper with its receipt number and reports that same number as
 * both check and document number.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;

import java.util.Date;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.dto.operations.LastFiscalReceiptData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.FiscalDocumentException;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.ElvisChain;

import timber.log.Timber;

public class RepeatLastFailedFiscalInstruction extends Instruction<LastFiscalReceiptData> {

    private final FiscalReceiptHelper fiscalReceiptHelper;
    private final LastFiscalReceiptData lastFiscalReceiptData;

    public RepeatLastFailedFiscalInstruction(Context context, AisinoPrinterManager manager, LastFiscalReceiptData instructionData, PrintInstructionResultDataHolder resultDataHolder) {
        super(context, manager, instructionData, resultDataHolder);
        Timber.d("RepeatLastFailedFiscalInstruction");
        lastFiscalReceiptData = instructionData;
        fiscalReceiptHelper = new FiscalReceiptHelper(ElvisChain.startElvisChain(instructionData)
                .next(LastFiscalReceiptData::getFiscalData)
                .get(), this, manager);
    }

    @Override
    public TypePrint getTypePrint() {
        return TypePrint.REPEAT_LAST_FISCAL;
    }

    @Override
    public void print() throws PrinterException {
        // A receipt marked as printed successfully is refused just like a null one, so only a
        // failed receipt reaches the printer.
        if (lastFiscalReceiptData == null || lastFiscalReceiptData.isPrintSuccessful()) {
            throw new FiscalDocumentException(getString(Message.RequestedDocumentDoesNotExist));
        }
        printLastFiscalReceipt();
        // Saving runs only after printing returns without an exception; a PrinterException skips
        // both the save and the result data.
        fiscalReceiptHelper.saveFiscalReceipt(true, lastFiscalReceiptData.getReceiptNumber());
        InformationCheckData data = generateResultData();
        fillResultData(data);
    }

    /**
     * The INN is read through instructionData with no null checks, so fiscal data, stub data and
     * merchant data must all be present.
     */
    private InformationCheckData generateResultData() {
        return new InformationCheckData.Builder()
                .setCheckNumber(Integer.toString(lastFiscalReceiptData.getReceiptNumber()))
                .setDocNumber(Integer.toString(lastFiscalReceiptData.getReceiptNumber()))
                .setPd("00")
                .setDateAndTime(new Date())
                .setInn(instructionData.getFiscalData().getStubData().getMerchantData().getMerchantInn())
                .build();
    }

    private void printLastFiscalReceipt() throws PrinterException {
        // The arguments follow the helper's order of receipt number, signature-after and
        // signature-before, so only the signature-before request is set here.
        fiscalReceiptHelper.printFiscalReceipt(lastFiscalReceiptData.getReceiptNumber(), false, true);
    }
}
