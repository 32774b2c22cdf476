/*
 * Describes one QR code element: its value, a size and an alignment.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.template;

public final class QRCodeCheckObject extends BaseCheckObject {

  private final int size;
  private final String value;
  private final Align alignment;

  /**
   * Stores the arguments as given; size is not checked, so zero or negative values reach the
   * consumer.
   */
  public QRCodeCheckObject(Align alignment, int size, String value) {
    this.size = size;
    this.value = value;
    this.alignment = alignment;
  }

  public int getSize() {
    return size;
  }

  public String getValue() {
    return value;
  }

  public Align getAlignment() {
    return alignment;
  }

  /**
   * Always reports QRCode.
   */
  @Override
  public PrintedCheckObject getType() {
    return PrintedCheckObject.QRCode;
  }

}
