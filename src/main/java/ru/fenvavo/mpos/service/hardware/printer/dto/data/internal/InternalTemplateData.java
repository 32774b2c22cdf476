/*
 * Wraps a PrintingTemplate as an InternalData value, built through its nested Builder.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.hardware.printer.dto.template.PrintingTemplate;

public class InternalTemplateData extends InternalData {

    private final PrintingTemplate printingTemplate;

    /**
     * Stores the builder's template reference; if printingTemplate(...) was never called,
     * getPrintingTemplate() returns null.
     */
    private InternalTemplateData(Builder builder) {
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

        /**
         * Each call gives a new instance holding the builder's current template.
         */
        public InternalTemplateData build() {
            return new InternalTemplateData(this);
        }

    }

}
