/*
 * Turns a `TypePrint` value into the matching `Instruction` object that can then be printed. Every
 * branch gets the same context, `AisinoPrinterManager` and `PrintInstructionResultDataHolder`.
 * Most branches also cast the generic `PrinterOperationData` to the subtype that instruction
 * needs. Some branches take a helper from the manager instead: the fiscal helper or the slip
 * helper. The factory only builds the object. Printing starts when the caller invokes `print()` on
 * the result, as `CorrectionInstruction` shows.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction;

import android.content.Context;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterCorrectionData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterFiscalData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterOperationData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterReconciliationData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterRepeatData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterReportsData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterSlipData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterTemplateData;
import ru.fenvavo.aisinoprinterlib.dto.operations.StubDataContainer;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.CorrectionInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.Instruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.OpenCycleInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.PrintInstructionResultDataHolder;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.ReconciliationFullInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.ReconciliationShortInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.RepeatCheckInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.RepeatLastFailedFiscalInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.RepeatLastSavedFiscalInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.ReportCheckInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.ReportShiftInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.ReportXInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.ReportZInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.SlipInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.TemplateInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.TransactionInstruction;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;

import timber.log.Timber;

public class InstructionFactory {

  /**
   * `operationData` must be the subclass that matches `typePrint`, otherwise the cast in that
   * branch throws `ClassCastException`. A null `typePrint` throws `NullPointerException` as soon
   * as the enum switch runs.
   */
  public static Instruction getInstruction(
      Context context,
      AisinoPrinterManager manager,
      TypePrint typePrint,
      PrinterOperationData operationData,
      PrintInstructionResultDataHolder holder) {

    // Both values are logged through their `toString` before dispatch, so a failed cast can be
    // traced back to the data that caused it.
    Timber.d("%s", operationData);
    Timber.d("%s", typePrint);
    final Instruction instruction;
    switch (typePrint) {
      case TEMPLATE_PRINT:
        instruction = new TemplateInstruction(
            context,
            manager,
            (PrinterTemplateData) operationData,
            holder);
        break;
      // Transaction, Z report and correction all receive `manager.getFiscalHelper()`.
      // `CorrectionInstruction` reads the current receipt number from it and increases that number
      // after printing.
      case FISCAL_TRANSACTION:
        instruction = new TransactionInstruction(
            context,
            manager,
            (PrinterFiscalData) operationData,
            manager.getFiscalHelper(),
            holder);
        break;
      // Both repeat-last branches ignore `operationData` and use the manager's stored
      // `LastFiscalReceiptData` instead. That data is written by
      // `FiscalReceiptHelper.saveFiscalReceipt`. Both branches get the same stored record and
      // differ only in which `Instruction` class reads it.
      case REPEAT_LAST_FISCAL:
        instruction = new RepeatLastFailedFiscalInstruction(
            context,
            manager,
            manager.getLastFiscalReceiptData(),
            holder);
        break;
      case REPEAT_LAST_SUCCESSFUL_FISCAL:
        instruction = new RepeatLastSavedFiscalInstruction(
            context,
            manager,
            manager.getLastFiscalReceiptData(),
            holder);
        break;
      // Unlike the two repeat-last cases, repeating a given transaction takes its data from the
      // caller as `PrinterRepeatData`.
      case REPEAT_TRANSACTION:
        instruction = new RepeatCheckInstruction(
            context,
            manager,
            (PrinterRepeatData) operationData,
            holder);
        break;

      // The shift and check reports take no operation data at all, so any `operationData` passed
      // with these types is dropped.
      case SHIFT_REPORT:
        instruction = new ReportShiftInstruction(
            context,
            manager,
            holder);
        break;
      case CHECK_REPORT:
        instruction = new ReportCheckInstruction(
            context,
            manager,
            holder);
        break;
      // X and Z reports share `PrinterReportsData`. Only the Z report also gets the fiscal helper.
      case X_REPORT:
        instruction = new ReportXInstruction(
            context,
            manager,
            (PrinterReportsData) operationData,
            holder);
        break;
      case Z_REPORT:
        instruction = new ReportZInstruction(
            context,
            manager,
            (PrinterReportsData) operationData,
            manager.getFiscalHelper(),
            holder);
        break;
      // Slip and short reconciliation both receive `manager.getSlipHelper()`. Full reconciliation
      // gets no helper.
      case SLIP_REPORT:
        instruction = new SlipInstruction(
            context,
            manager,
            (PrinterSlipData) operationData,
            manager.getSlipHelper(),
            holder);
        break;
      case RECONCILIATION_FULL:
        instruction = new ReconciliationFullInstruction(
            context,
            manager,
            (PrinterReconciliationData) operationData,
            holder);
        break;
      case RECONCILIATION_SHORT:
        instruction = new ReconciliationShortInstruction(
            context,
            manager,
            (PrinterReconciliationData) operationData,
            manager.getSlipHelper(),
            holder);
        break;
      // Opening a cycle expects the `StubDataContainer` subtype.
      case OPEN_CYCLE:
        instruction = new OpenCycleInstruction(
            context,
            manager,
            (StubDataContainer) operationData,
            holder);
        break;
      case CORRECTION:
        instruction = new CorrectionInstruction(
            context,
            manager,
            (PrinterCorrectionData) operationData,
            manager.getFiscalHelper(),
            holder);
        break;
      // Any `TypePrint` constant not listed here yields null, so callers must null-check before
      // calling `print()`.
      default:
        instruction = null;
        break;
    }

    return instruction;
  }
}
