/*
 * Common parent of template elements; the package-private constructor limits subclasses to this
 * package.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.template;

public abstract class BaseCheckObject {

  BaseCheckObject() {
  }

  public abstract PrintedCheckObject getType();


}
