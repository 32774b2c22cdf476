/*
 * Prints a correction receipt as four sections: a header with merchant data, a body with the
 * amount and tax details, a thanks footer, and blank feed lines before the printer is started. The
 * constructor resolves the currency exponent once and keeps the converted amount. The body then
 * formats that amount back with the same exponent. After a print that does not throw, the shared
 * fiscal counter is advanced, so the next receipt gets the next number.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;

import com.vanstone.trans.api.PrinterApi;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.dto.data.MerchantData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterCorrectionData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.helper.FiscalCounterHelper;
import ru.fenvavo.aisinoprinterlib.helper.FormatTaxSystemHelper;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.AmountUtils;
import ru.fenvavo.aisinoprinterlib.utils.PrinterUtils;

import timber.log.Timber;

public class CorrectionInstruction extends Instruction<PrinterCorrectionData> {
  /**
   * Shared counter helper supplied by the factory. The header shows its current receipt number.
   */
  private FiscalCounterHelper fiscalCounterHelper;
  /**
   * Currency exponent taken from the data's currency code. It is used both to convert the amount
   * here and to format it in `printBody`.
   */
  private final int exponent;
  private double sumOperation;
  public CorrectionInstruction(
      Context context,
      AisinoPrinterManager manager,
      PrinterCorrectionData instructionData,
      FiscalCounterHelper fiscalCounterHelper,
      PrintInstructionResultDataHolder resultDataHolder) {

    super(
        context,
        manager,
        instructionData,
        resultDataHolder);

    Timber.d("CorrectionInstruction");

    // The amount's currency code must be non-null, or construction fails before any printing
    // starts.
    exponent = instructionData.getCurrencyAmount().getCurrencyCode().getExponent();
    sumOperation = AmountUtils.getComplexAmountFromCopsAmount(instructionData.getCurrencyAmount().getAmount(), exponent);
    this.fiscalCounterHelper = fiscalCounterHelper;
  }

  @Override
  public void print() throws PrinterException {
    // Base preparation sets up the `commandsManager` used by every section below, so it has to
    // come first.
    super.preparePrint();

    PrinterApi.SetLang_Api(4, 3);

    Timber.d("start printing caption");
    printCaption();
    Timber.d("start printing body");
    printBody();
    Timber.d("start printing footer");
    printFooter();
    Timber.d("start printing finish");
    printFinish();
    Timber.d("printing finished");

    // Increased only after `printFinish` returns; a `PrinterException` from `printStart` skips it
    // and leaves the number unchanged. The header printed above used the number before this
    // increase, so the first correction shows the counter's starting value.
    fiscalCounterHelper.increaseReceiptNumber();
  }

  /**
   * Header section: it resets bold, clears the buffer, sets the font and gray level, then prints
   * merchant lines framed by asterisk rows.
   */
  private void printCaption() {
    MerchantData merchantData = instructionData.getStubData().getMerchantData();

    commandsManager.setBoldText(false);
    commandsManager.printClearBuffer();
    commandsManager.setFont(NormalTextSize, NormalTextSize, 0);
    commandsManager.setGrayText(15);
    printRepeatedString("*");
    printText(SmallTextSize, AlignCenter, merchantData.getMerchantName(), true);
    printText(SmallTextSize, AlignCenter, merchantData.getMerchantAddress(), true);
    // Builds the title as the dictionary text plus a space and the current receipt number via
    // `%d`.
    printText(SmallTextSize, AlignCenter, String.format("%s %d", getString(Message.CorrectionCheck), fiscalCounterHelper.getReceiptNumber()), true);
    printDistinctText(NormalTextSize, true, false, getString(Message.MerchantInn), merchantData.getMerchantInn());
    printDistinctText(NormalTextSize, true, false, getString(Message.NameCashier), merchantData.getCashierName());
    printDistinctText(NormalTextSize, true, false, getString(Message.NumberShift), merchantData.getShiftNumber());
    printRepeatedString("*");
  }

  /**
   * The body prints the formatted total, taxation form, tax rate and correction type as
   * label/value pairs. It then prints the basis document's description, date and number on their
   * own lines, and finally the KKT numbers below a dashed rule.
   */
  private void printBody() {
    printDistinctText(NormalTextSize, true, false, getString(Message.Total), AmountUtils.formatComplexAmountToComplexString(sumOperation, exponent));
    printDistinctText(NormalTextSize, true, false, getString(Message.FormOfTaxation), FormatTaxSystemHelper.getTaxationFormText(instructionData.getTaxSystem()));
    // `getTaxRate()` and `getCorrectionType()` are printed through `toString`, so a null value
    // here throws before anything reaches the printer.
    printDistinctText(NormalTextSize, true, false, getString(Message.TaxRate), instructionData.getTaxRate().toString());
    printDistinctText(NormalTextSize, true, false, getString(Message.CorrectionType), instructionData.getCorrectionType().toString());
    commandsManager.printAddText(NormalTextSize, AlignCenter, getString(Message.CorrectionFoundation));
    commandsManager.printAddText(NormalTextSize, AlignLeft, instructionData.getDocDescription());
    commandsManager.printAddText(NormalTextSize, AlignLeft, PrinterUtils.formatDate(instructionData.getDocDate().getTime()));
    commandsManager.printAddText(NormalTextSize, AlignLeft, instructionData.getDocNumber());
    printRepeatedString("-");
    printDistinctText(NormalTextSize, true, false, getString(Message.FactorNumberKKT), instructionData.getStubData().getFactoryNumberKKT());
    printDistinctText(NormalTextSize, true, false, getString(Message.RegisterNumberKKT), instructionData.getStubData().getRegisterNumberKKT());
  }

  private void printFooter() {
    commandsManager.printAddText(NormalTextSize, AlignCenter, getString(Message.Thanks));
  }

  /**
   * Four empty lines are added so the printed text clears the cutter before `printStart` sends the
   * buffer. `printStart` is the only step here that can throw `PrinterException`.
   */
  private void printFinish() throws PrinterException {
    printEmptyString(4);
    commandsManager.printStart();
  }

  @Override
  public TypePrint getTypePrint() {
    return TypePrint.CORRECTION;
  }
}
