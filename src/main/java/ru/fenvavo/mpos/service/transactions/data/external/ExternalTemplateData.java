/*
 * Wraps a PrintingTemplate so that a document laid out as a template can be passed as
 * ExternalData. The Builder is the only way to create it, build passes the builder to the private
 * constructor, and the template reference is kept as given, or null if never set.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import ru.fenvavo.mpos.service.hardware.printer.dto.template.PrintingTemplate;

/**
 * Данные транзакции для печати с помощью шаблона
 */
public class ExternalTemplateData extends ExternalData {
    // шаблон документа для печати
    private final PrintingTemplate printingTemplate;

    private ExternalTemplateData(Builder builder) {
        printingTemplate = builder.printingTemplate;
    }

    public PrintingTemplate getPrintingTemplate() {
        return printingTemplate;
    }

    public static class Builder {
        private PrintingTemplate printingTemplate;
        public Builder printingTemplate(PrintingTemplate printingTemplate) {
            this.printingTemplate = printingTemplate;
            return this;
        }
        public ExternalTemplateData build() {
            return new ExternalTemplateData(this);
        }
    }
}
