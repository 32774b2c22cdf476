/*
 * Wraps one PrintingTemplate for a template-printing operation. The nested Builder's setter
 * records it, and build() copies the reference into a new instance's final field.
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

import ru.fenvavo.aisinoprinterlib.template.PrintingTemplate;

public class PrinterTemplateData extends PrinterOperationData {

    private final PrintingTemplate printingTemplate;

    private PrinterTemplateData(Builder builder) {
        this.printingTemplate = builder.printingTemplate;
    }

    public PrintingTemplate getPrintingTemplate() {
        return printingTemplate;
    }

    @Override
    public String toString() {
        return "PrinterTemplateData{" +
                "printingTemplate=" + printingTemplate +
                '}';
    }

    public static class Builder {

        private PrintingTemplate printingTemplate;

        /**
         * Calling it again replaces the earlier template; with no call at all, the built payload
         * holds null.
         */
        public Builder printingTemplate(PrintingTemplate printingTemplate) {
            this.printingTemplate = printingTemplate;
            return this;
        }

        public PrinterTemplateData build() {
            return new PrinterTemplateData(this);
        }
    }
}
