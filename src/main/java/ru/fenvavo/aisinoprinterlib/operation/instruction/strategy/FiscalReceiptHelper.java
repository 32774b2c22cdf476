/*
 * Lays out and prints a fiscal receipt on behalf of an owning `Instruction`, reusing that
 * instruction's command manager and text helpers. The constructor settles the currency code and
 * exponent once, with defaults when data is missing. `printFiscalReceipt` then runs fixed
 * sections: caption, goods, totals, an optional QR code, footer and an optional copy mark. It ends
 * by adding blank lines and starting the printer. `saveFiscalReceipt` stores the receipt with a
 * success flag and number in the manager, where the factory's repeat-last instructions read it
 * back.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import java.util.List;

import ru.fenvavo.aisinoprinterlib.dictionary.Dictionary;
import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.dto.Goods;
import ru.fenvavo.aisinoprinterlib.dto.data.MerchantData;
import ru.fenvavo.aisinoprinterlib.dto.data.ProductsAndTransactionData;
import ru.fenvavo.aisinoprinterlib.dto.operations.LastFiscalReceiptData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterFiscalData;
import ru.fenvavo.aisinoprinterlib.dto.operations.StubData;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.TransactionType;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.helper.FormatTaxSystemHelper;
import ru.fenvavo.aisinoprinterlib.operation.commands.CommandsManager;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.AmountUtils;
import ru.fenvavo.aisinoprinterlib.utils.ElvisChain;
import ru.fenvavo.aisinoprinterlib.utils.PrinterUtils;

import timber.log.Timber;

public class FiscalReceiptHelper {

  private final CurrencyCode currencyCode;
  private final int exponent;
  /**
   * Owning instruction. Every private layout helper below forwards to it, so this receipt matches
   * the look of other documents.
   */
  private final Instruction printInstruction;
  private final AisinoPrinterManager aisinoPrinterManager;
  private final PrinterFiscalData receiptData;
  /**
   * Not set by the constructor. It is assigned in `preparePrint`, and every section method relies
   * on that having run.
   */
  private CommandsManager commandsManager;
  /**
   * Text sizes and alignment codes passed on to `CommandsManager` and to the instruction helpers.
   */
  private final int SmallTextSize = 20;
  private final int NormalTextSize = 22;
  private final int LargeTextSize = 30;
  private final int AlignLeft = 0;
  private final int AlignCenter = 1;
  private final int AlignRight = 2;
  /**
   * QR code size passed to `printAddQRCode`.
   */
  private final int qrCodeHeight = 250;

  FiscalReceiptHelper(PrinterFiscalData receiptData, Instruction instruction, AisinoPrinterManager aisinoPrinterManager) {
    Timber.d("FiscalReceiptHelper");
    this.printInstruction = instruction;
    this.aisinoPrinterManager = aisinoPrinterManager;
    this.receiptData = receiptData;

    // A null `receiptData` gives `CurrencyCode.DEFAULT`. Otherwise `ElvisChain` walks to the
    // products data's currency code, with `DEFAULT` supplied as the fallback value.
    this.currencyCode = receiptData == null
        ? CurrencyCode.DEFAULT
        : ElvisChain.startElvisChain(this.receiptData)
        .next(PrinterFiscalData::getProductsAndTransactionData)
        .nextWithDefault(ProductsAndTransactionData::getCurrencyCode, CurrencyCode.DEFAULT)
        .get();
    // The exponent is read from the resolved currency code, with the default currency's exponent
    // as fallback. Goods prices, totals and the QR sum are all formatted with it.
    this.exponent = ElvisChain.startElvisChain(this.currencyCode)
        .nextWithDefault(CurrencyCode::getExponent, CurrencyCode.DEFAULT.getExponent())
        .get();
  }

  /**
   * `receiptNumber` appears in the caption. `isRepeatPrint` adds the copy mark after the footer.
   * `shouldPrintQrCode` decides whether the QR block is printed between the totals and the footer.
   */
  void printFiscalReceipt(
      int receiptNumber,
      boolean isRepeatPrint,
      boolean shouldPrintQrCode) throws PrinterException {

    Timber.d("start preparing fiscal receipt");
    // Must run first, because it fetches the `commandsManager` that the caption, goods and totals
    // methods write to.
    FiscalReceiptHelper.this.preparePrint();
    Timber.d("start printing caption");
    FiscalReceiptHelper.this.printCaption(receiptNumber);
    Timber.d("start printing goods");
    FiscalReceiptHelper.this.printGoods();
    Timber.d("start printing check body");
    FiscalReceiptHelper.this.printCheckBody();

    if (shouldPrintQrCode) {
      Timber.d("start printing QR");
      FiscalReceiptHelper.this.printQrCode();
    }

    Timber.d("start printing footer");
    FiscalReceiptHelper.this.printFooter();

    if (isRepeatPrint) {
      FiscalReceiptHelper.this.printReceiptCopyIndicator();
    }

    // Four blank lines follow the last section, so the final text feeds past the tear point before
    // `printStart`.
    FiscalReceiptHelper.this.printFinishEmptyString();
    FiscalReceiptHelper.this.startPrinting();
    Timber.d("printing fiscal receipt finished");
  }

  /**
   * Wraps the current receipt data with `printIsSuccessful` and `checkNumber`, then hands it to
   * the manager. The factory later passes that stored record to
   * `RepeatLastFailedFiscalInstruction` and `RepeatLastSavedFiscalInstruction`.
   */
  void saveFiscalReceipt(
      boolean printIsSuccessful,
      int checkNumber) {

    LastFiscalReceiptData lastFiscalReceiptData =
        new LastFiscalReceiptData(
            receiptData,
            printIsSuccessful,
            checkNumber);

    aisinoPrinterManager.saveLastFiscalReceiptData(lastFiscalReceiptData);
  }

  /**
   * Lets the instruction prepare the printer first, then copies its command manager, so both
   * objects write to the same buffer.
   */
  private void preparePrint() {
    printInstruction.preparePrint();
    FiscalReceiptHelper.this.commandsManager = printInstruction.commandsManager;
  }

  /**
   * The caption prints the logo image, then merchant, phone, terminal, cashier and shift lines
   * between asterisk rows. The title is the dictionary text with the number appended directly, for
   * example a number of 7 ends the line with 7.
   */
  private void printCaption(int number) {
    MerchantData merchantData = receiptData.getStubData().getMerchantData();

    commandsManager.setBoldText(false);
    commandsManager.printClearBuffer();
    commandsManager.setFont(NormalTextSize, NormalTextSize, 0);
    commandsManager.setGrayText(15);

    printImageBase();
    printRepeatedString("*");
    printText(SmallTextSize, AlignCenter, merchantData.getMerchantName(), true);
    printText(SmallTextSize, AlignCenter, merchantData.getMerchantAddress(), true);
    printText(SmallTextSize, AlignCenter, Dictionary.getString(Message.SettlementAndCheckNumberForShift) + number, true);
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.MerchantInn), merchantData.getMerchantInn());
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.MerchantPhone), receiptData.getPhone());
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.MerchantId), merchantData.getMerchantId());
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.NumberTerminal_), receiptData.getStubData().getTerminalNumber());
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.NameCashier), merchantData.getCashierName());
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.NumberShift), merchantData.getShiftNumber());
    printRepeatedString("*");
  }

  /**
   * A bold, large heading names the operation type. Each item then gets a numbered title, a
   * tax-rate label paired with its name on a new line, and optional price lines.
   */
  private void printGoods() {
    commandsManager.setBoldText(true);
    commandsManager.printAddText(LargeTextSize, AlignCenter, getOperationTypeMessage(receiptData.getTransactionType()));

    // Numbering starts at 1 and is increased for every item, whether or not its price lines were
    // printed.
    int number = 1;
    for (Goods goods : receiptData.getProductsAndTransactionData().getGoodsList()) {
      long perPrice = goods.getPrice();
      float actualQuantity = goods.getQuantity();
      long fullPrice = goods.getFullPrice();
      long fullPriceWithDiscount = goods.getFullPriceWithDiscount();

      printText(NormalTextSize, AlignLeft, number + ". " + Dictionary.getString(Message.Goods), true);
      // When the item has no tax rate, the label argument is null and only the newline-prefixed
      // name is supplied.
      printDistinctText(NormalTextSize, true, true, goods.getTaxRate() == null ? null : Dictionary.getString(Message.TaxRate) + goods.getTaxRate().name(), "\n" + goods.getName());

      // The quantity line needs quantity, unit price and full price all above zero. Quantity 2
      // prints as 2.0 because it is a float, giving "2.0 X <price> = <full price> <sign>".
      if (actualQuantity > 0 && perPrice > 0 && fullPrice > 0) {
        commandsManager.printAddText(NormalTextSize, AlignRight,
            actualQuantity + " X " + AmountUtils.formatCopsAmountToComplexString(perPrice, exponent) +
                "  =  " + AmountUtils.formatCopsAmountToComplexString(fullPrice, exponent) +
                "  " + Dictionary.getString(currencyCode.getSignMessage()));
      }
      number++;
      // The discounted price line is printed only for a positive discounted full price,
      // independently of the quantity line above.
      if (fullPriceWithDiscount > 0) {
        commandsManager.printAddText(NormalTextSize, AlignRight, Dictionary.getString(Message.SumWithDiscount)
            + AmountUtils.formatCopsAmountToComplexString(fullPriceWithDiscount, exponent) + "  " + Dictionary.getString(currencyCode.getSignMessage()));
      }
    }
  }

  /**
   * Turns bold off after the goods section. It then prints the KKT numbers, taxation form, tax
   * site and current date and time, followed by the optional fiscal fields and the totals.
   */
  private void printCheckBody() {
    StubData stubData = receiptData.getStubData();
    List<Goods> goodsList = receiptData.getProductsAndTransactionData().getGoodsList();
    String fiscalDocumentNumber = receiptData.getStubData().getFiscalDocNumber();

    commandsManager.setBoldText(false);
    printRepeatedString("-");
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.FactorNumberKKT), stubData.getFactoryNumberKKT());
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.RegisterNumberKKT), stubData.getRegisterNumberKKT());
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.FormOfTaxation),
        FormatTaxSystemHelper.getTaxationFormText(receiptData.getProductsAndTransactionData().getTaxSystem()));
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.WebSiteFTS), "www.nalog.ru");
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.DateAndTime), PrinterUtils.getCurrentDateAndTimeString());
    // The fiscal document number, fiscal memory number and fiscal sign are each printed only when
    // non-null and non-empty.
    if (fiscalDocumentNumber != null && !fiscalDocumentNumber.isEmpty()) {
      printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.FiscalDocNumber), fiscalDocumentNumber);
    }
    if (stubData.getFiscalMemoryNumber() != null && !stubData.getFiscalMemoryNumber().isEmpty()) {
      printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.FiscalMemoryNumber), stubData.getFiscalMemoryNumber());
    }
    if (stubData.getFiscalSign() != null && !stubData.getFiscalSign().isEmpty()) {
      printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.FiscalSign), stubData.getFiscalSign());
    }
    // The total quantity and total price lines appear only when above zero. The discounted total
    // on the next line is always printed, even when it is zero.
    if (PrinterUtils.getFullQuantity(goodsList) > 0) {
      printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.FullQuantity), PrinterUtils.getFullQuantity(goodsList) + "");
    }
    if (PrinterUtils.getFullPrice(goodsList) > 0) {
      printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.Result),
          AmountUtils.formatCopsAmountToComplexString(PrinterUtils.getFullPrice(goodsList), exponent) + "");
    }
    printDistinctText(NormalTextSize, true, false, Dictionary.getString(Message.ResultWithDiscount),
        AmountUtils.formatCopsAmountToComplexString(PrinterUtils.getFullPriceWithDiscount(receiptData.getProductsAndTransactionData().getGoodsList()), exponent) + "");

    printRepeatedString("*");
  }

  private void printFooter() {
    commandsManager.printAddText(NormalTextSize, AlignCenter, Dictionary.getString(Message.Thanks));
  }

  private void printReceiptCopyIndicator() {
    commandsManager.printAddText(LargeTextSize, AlignCenter, Dictionary.getString(Message.CopyCheck));
  }

  private void printQrCode() {
    commandsManager.printAddQRCode(AlignCenter, qrCodeHeight, createQRCodeMessage());
  }

  private void printFinishEmptyString() {
    printEmptyString(4);
  }

  private void startPrinting() throws PrinterException {
    commandsManager.printStart();
  }

  /**
   * Joins t, s, fn, i, fp and n as key=value pairs separated by &. The sum is the full price of
   * all goods formatted with the receipt exponent. The operation type code comes from the owning
   * instruction.
   */
  private String createQRCodeMessage() {
    String t = "t=" + PrinterUtils.getCurrentDateAndTimeString();
    String s = "s=" + AmountUtils.formatCopsAmountToComplexString(PrinterUtils.getFullPrice(receiptData.getProductsAndTransactionData().getGoodsList()), exponent);
    String fn = "fn=" + receiptData.getStubData().getFiscalMemoryNumber();
    String i = "i=" + receiptData.getStubData().getNumberOperation();
    String fp = "fp=" + receiptData.getStubData().getFiscalSign();
    String n = "n=" + printInstruction.getQrOperationType(receiptData.getTransactionType());
    return t + "&" + s + "&" + fn + "&" + i + "&" + fp + "&" + n;
  }

  /**
   * The methods from here down only forward to the owning instruction's helpers of the same name.
   */
  private void printDistinctText(int size, boolean alignLeft, boolean boldStyle, String... texts) {
    printInstruction.printDistinctText(size, alignLeft, boldStyle, texts);
  }

  private void printRepeatedString(String symbol) {
    printInstruction.printRepeatedString(symbol);
  }

  private void printText(int size, int align, String text, boolean bold) {
    printInstruction.printText(size, align, text, bold);
  }

  private void printImageBase() {
    printInstruction.printImageBase();
  }

  private String getOperationTypeMessage(TransactionType transactionType) {
    return printInstruction.getOperationTypeMessage(transactionType);
  }

  private void printEmptyString(int count) {
    printInstruction.printEmptyString(count);
  }
}
