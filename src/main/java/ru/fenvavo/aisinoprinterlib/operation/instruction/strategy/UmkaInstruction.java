/*
 * Prints an arbitrary set of elements held in an ElementContainer, with null instruction data
 * passed to the base instruction. print() prepares the printer, renders the elements through the
 * inherited commandsManager, feeds four blank lines and calls printStart last.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;

import ru.fenvavo.aisinoprinterlib.dto.ElementContainer;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;

public class UmkaInstruction extends Instruction {

    private ElementContainer container;

    public UmkaInstruction(Context context,
                           AisinoPrinterManager aisinoPrinterManager,
                           PrintInstructionResultDataHolder resultDataHolder) {
        super(context, aisinoPrinterManager, null, resultDataHolder);
    }

    /**
     * Supplies the container that print() renders; the base class receives null instruction data
     * in both constructors.
     */
    public UmkaInstruction(Context context,
                           AisinoPrinterManager aisinoPrinterManager,
                           ElementContainer container,
                           PrintInstructionResultDataHolder resultDataHolder) {
        super(context, aisinoPrinterManager, null, resultDataHolder);
        this.container = container;
    }

    @Override
    public void print() throws PrinterException {
        preparePrint();
        container.printElements(commandsManager);
        printEmptyString(4);
        commandsManager.printStart();
    }

    @Override
    public TypePrint getTypePrint() {
        return null;
    }
}
