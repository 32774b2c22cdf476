/*
 * Pairs a PrintingType with optional ShtrihPrinterInputData in one holder.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.shtrihm;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

import test.librarywrapper.data.ShtrihPrinterInputData;

public class StrihMHolderData {

  /**
   * No setters exist, so both values stay as the constructor set them.
   */
  private PrintingType printingType;
  private ShtrihPrinterInputData fiscalPrinterInputData;

  /**
   * Leaves fiscalPrinterInputData null, so getFiscalPrinterInputData() returns null for objects
   * made this way and callers must check it before use.
   */
  public StrihMHolderData(PrintingType printingType) {
    this.printingType = printingType;
  }

  public StrihMHolderData(ShtrihPrinterInputData fiscalPrinterInputData, PrintingType printingType) {
    this.fiscalPrinterInputData = fiscalPrinterInputData;
    this.printingType = printingType;
  }

  public ShtrihPrinterInputData getFiscalPrinterInputData() {
    return fiscalPrinterInputData;
  }

  public PrintingType getPrintingType() {
    return printingType;
  }

}
