/*
 * Reprints the last saved fiscal receipt, whether its earlier printing succeeded or failed. print
 * rejects only a null receipt and prints it through a FiscalReceiptHelper built over the receipt's
 * fiscal data. It reports the receipt number as both check and document number. Unlike the
 * failed-receipt variant, it does not save the receipt again.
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

public class RepeatLastSavedFiscalInstruction extends Instruction<LastFiscalReceiptData> {

    private final FiscalReceiptHelper fiscalReceiptHelper;
    private final LastFiscalReceiptData lastFiscalReceiptData;

    public RepeatLastSavedFiscalInstruction(Context context, AisinoPrinterManager manager, LastFiscalReceiptData instructionData, PrintInstructionResultDataHolder resultDataHolder) {
        super(context, manager, instructionData, resultDataHolder);
        Timber.d("RepeatLastSavedFiscalInstruction");
        lastFiscalReceiptData = instructionData;
        fiscalReceiptHelper = new FiscalReceiptHelper(ElvisChain.startElvisChain(instructionData)
                .next(LastFiscalReceiptData::getFiscalData)
                .get(), this, manager);
    }

    @Override
    public TypePrint getTypePrint() {
        return TypePrint.REPEAT_LAST_SUCCESSFUL_FISCAL;
    }

    @Override
    public void print() throws PrinterException {
        // Only a null receipt is refused here; the print status decides where the signature is
        // requested instead.
        if (lastFiscalReceiptData == null) {
            throw new FiscalDocumentException(getString(Message.RequestedDocumentDoesNotExist));
        }
        printLastFiscalReceipt();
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
        // Exactly one flag is true. A successful earlier print asks for the signature after the
        // receipt; a failed one asks for it before.
        boolean requestSignatureAfter = lastFiscalReceiptData.isPrintSuccessful();
        boolean requestSignatureBefore = !lastFiscalReceiptData.isPrintSuccessful();
        fiscalReceiptHelper.printFiscalReceipt(lastFiscalReceiptData.getReceiptNumber(), requestSignatureAfter, requestSignatureBefore);
    }
}
