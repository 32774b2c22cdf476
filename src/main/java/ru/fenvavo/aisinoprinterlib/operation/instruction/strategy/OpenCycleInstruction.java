/*
 * Prints the shift-opening slip. After preparePrint, printCaption writes centred merchant lines
 * and the current date and time, then label-and-value rows for the shift and fiscal numbers;
 * printFinish then feeds blank lines and starts printing. All values come from the StubData taken
 * from the container at construction, and the base class's instructionData stays null.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;

import com.vanstone.trans.api.PrinterApi;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.dto.data.MerchantData;
import ru.fenvavo.aisinoprinterlib.dto.operations.StubData;
import ru.fenvavo.aisinoprinterlib.dto.operations.StubDataContainer;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.PrinterUtils;

import timber.log.Timber;

public class OpenCycleInstruction extends Instruction {

    private StubData data;

    public OpenCycleInstruction(final Context context,
                                final AisinoPrinterManager aisinoPrinterManager,
                                final StubDataContainer stubDataContainer,
                                final PrintInstructionResultDataHolder resultDataHolder) {
        // No typed instruction data is passed, so this class reads only the data field.
        super(context, aisinoPrinterManager, null, resultDataHolder);
        this.data = stubDataContainer.getStubData();
    }

    @Override
    public void print() throws PrinterException {
        super.preparePrint();

        Timber.d("openCycleInstruction started");

        printCaption();
        printFinish();

        Timber.d("printing finished");
    }

    @Override
    public TypePrint getTypePrint() {
        return TypePrint.OPEN_CYCLE;
    }

    private void printCaption() {
        MerchantData merchantData = data.getMerchantData();
        // Resets bold and the buffer again, sets font 22 with no extra spacing and gray level 15,
        // and repeats the language call from preparePrint before writing any rows.
        commandsManager.setBoldText(false);
        commandsManager.printClearBuffer();
        //region createFont
        int fontSize = 22;
        int spaceh = 0;
        commandsManager.setFont(fontSize, fontSize, spaceh);
        //endregion
        commandsManager.setGrayText(15);
        PrinterApi.SetLang_Api(4, 3);

        // The header lines always print. A null address, name or cashier is handed on as it is.
        commandsManager.printAddText(fontSize, AlignCenter, getString(Message.OpenCycle));
        commandsManager.printAddText(fontSize, AlignCenter, merchantData.getMerchantAddress());
        commandsManager.printAddText(fontSize, AlignCenter, getString(Message.MerchantInn) + merchantData.getMerchantInn());
        commandsManager.printAddText(fontSize, AlignCenter, getString(Message.NameCashier) + merchantData.getCashierName());
        commandsManager.printAddText(fontSize, AlignCenter, merchantData.getMerchantName());
        commandsManager.printAddText(fontSize, AlignCenter, PrinterUtils.getCurrentDateAndTimeString());

        // Passing isIgnoreEmpty true and removeOrConcatNull false sends each row through the null
        // checks in printDistinctText. A row can therefore be left out rather than printed with a
        // missing value.
        printDistinctText(fontSize, true, false, getString(Message.NumberShift), data.getShiftNumber());
        printDistinctText(fontSize, true, false, getString(Message.RegisterNumberKKT), data.getRegisterNumberKKT());
        printDistinctText(fontSize, true, false, getString(Message.FiscalDocNumber), data.getFiscalDocNumber());
        printDistinctText(fontSize, true, false, getString(Message.FiscalMemoryNumber), data.getFiscalMemoryNumber());
        printDistinctText(fontSize, true, false, getString(Message.FiscalSign), data.getFiscalSign());
    }

    private void printFinish() throws PrinterException {
        // Four blank lines are queued after the last row, then printStart begins the print. It is
        // the step this method declares as throwing PrinterException.
        printEmptyString(4);
        commandsManager.printStart();
    }

}
