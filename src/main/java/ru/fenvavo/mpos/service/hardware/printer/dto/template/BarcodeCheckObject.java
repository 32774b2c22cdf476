/*
 * Describes one barcode element of a printing template: its value, height, width, alignment and
 * whether its text is shown.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.template;

public final class BarcodeCheckObject extends BaseCheckObject {

  private final int width;
  private final String barcode;
  private final Align alignment;
  private final boolean showText;
  private final int height;

  /**
   * Arguments come in the order alignment, height, width, showText, barcode, which differs from
   * the field order, so height and width are easy to swap; none is checked.
   */
  public BarcodeCheckObject(Align alignment, int height, int width, boolean showText, String barcode) {
    this.width = width;
    this.barcode = barcode;
    this.alignment = alignment;
    this.showText = showText;
    this.height = height;
  }

    public int getWidth() {
      return width;
    }

    public int getHeight() {
      return height;
    }

    public String getBarcode() {
      return barcode;
    }

    public boolean isShowText() {
      return showText;
    }

    public Align getAlignment() {
      return alignment;
    }

  /**
   * Always reports Barcode, which a consumer can branch on to pick the element kind.
   */
  @Override
  public PrintedCheckObject getType() {
    return PrintedCheckObject.Barcode;
  }

}
