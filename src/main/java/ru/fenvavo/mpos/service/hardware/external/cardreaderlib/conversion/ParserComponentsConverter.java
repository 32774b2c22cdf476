/*
 * Assembles the library's ParserComponents from the service-side conv by delegating each part to
 * its own converter, in one direction only.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ParserComponentsConv;

public class ParserComponentsConverter implements Converter<ParserComponentsConv, ParserComponents> {

    @Override
    public ParserComponents convert(ParserComponentsConv parserComponentsConv) {
        final ParserComponents parserComponents;
        if (parserComponentsConv != null) {
            parserComponents = new ParserComponents();
            // Card data goes through CardDataConverter.forward and the settings section through
            // SettingsSectionConverter.convert. A null input yields null rather than an empty
            // ParserComponents.
            parserComponents.setCardData(new CardDataConverter().forward(parserComponentsConv.getCardData()));
            parserComponents.setSettingsSection(new SettingsSectionConverter().convert(parserComponentsConv.getSettingsSection()));
        } else {
            parserComponents = null;
        }
        return parserComponents;
    }

}
