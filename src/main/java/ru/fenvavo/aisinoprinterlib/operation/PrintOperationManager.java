/*
 * Starts one print instruction in a fresh background task and returns at once. The outcome reaches
 * the caller only through the callback receiver, and success data is read from the result holder.
 */
package ru.fenvavo.aisinoprinterlib.operation;

import ru.fenvavo.aisinoprinterlib.AisinoExternalCallbackReceiver;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.Instruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.PrintInstructionResultDataHolder;

public class PrintOperationManager {

    public void print(Instruction aInstruction,
                      final AisinoExternalCallbackReceiver aisinoExternalCallbackReceiver,
                      PrintInstructionResultDataHolder resultDataHolder) {

        // A new task is built for every call because an AsyncTask instance can be executed only
        // once.
        PrintingAsyncTask printingAsyncTask
                = new PrintingAsyncTask(aInstruction, aisinoExternalCallbackReceiver, resultDataHolder);
        // AsyncTask.execute must be called on the main thread, so callers of print must run there
        // as well.
        printingAsyncTask.execute();
    }
}
