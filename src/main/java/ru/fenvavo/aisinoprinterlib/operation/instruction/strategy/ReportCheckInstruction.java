/*
 * Represents the check report print type. It carries no instruction data, and its print does
 * nothing beyond the base class preparation.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterOperationData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;

public class ReportCheckInstruction extends Instruction<PrinterOperationData> {

    /**
     * The base class receives null instruction data, since this instruction reads none.
     */
    public ReportCheckInstruction(Context context, AisinoPrinterManager aisinoManager, PrintInstructionResultDataHolder resultDataHolder) {
        super(context, aisinoManager, null, resultDataHolder);
    }

    @Override
    public TypePrint getTypePrint() {
        return TypePrint.CHECK_REPORT;
    }

    @Override
    public void print() throws PrinterException {
        super.preparePrint();
    }
}
