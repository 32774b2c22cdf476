/*
 * Builds a printer library template from the application's template. Each element is converted in
 * list order and appended to the library builder, so print order follows the object list.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.template;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.BaseCheckObject;
import ru.fenvavo.mpos.service.hardware.printer.dto.template.PrintingTemplate;

public class TemplateFullConverterAisino implements Converter<PrintingTemplate, ru.fenvavo.aisinoprinterlib.template.PrintingTemplate> {

    @Override
    public ru.fenvavo.aisinoprinterlib.template.PrintingTemplate convert(PrintingTemplate printingTemplate) {

        // A null template gives null. An empty object list appends nothing before build() is
        // called.
        if (printingTemplate == null) return null;

        ru.fenvavo.aisinoprinterlib.template.PrintingTemplate.Builder builder =
                new ru.fenvavo.aisinoprinterlib.template.PrintingTemplate.Builder();

        for (BaseCheckObject obj : printingTemplate.getObjectList()) {
            // A fresh dispatch converter is created for each element, and elements it cannot map
            // are appended as null.
            builder.append(new TemplateBaseCheckObjectConverterAisino().convert(obj));
        }

        return builder.build();

    }

}
