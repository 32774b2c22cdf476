/*
 * Ordered list of template elements, filled through Builder.append(...) in print order and read
 * back through getObjectList().
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.template;

import java.util.ArrayList;
import java.util.List;

public class PrintingTemplate {

  private final List<BaseCheckObject> objectList;

  private PrintingTemplate(Builder builder) {
    objectList = builder.objectList;
  }

  /**
   * Returns a fresh copy on each call, so changes to the result leave the template's own list
   * unchanged.
   */
  public List<BaseCheckObject> getObjectList() {
    return new ArrayList<>(objectList);
  }

  public static class Builder {

    private ArrayList<BaseCheckObject> objectList = new ArrayList<>();

    public Builder append(BaseCheckObject object) {
      objectList.add(object);
      return this;
    }

    public PrintingTemplate build() {
      return new PrintingTemplate(this);
    }

  }
}
