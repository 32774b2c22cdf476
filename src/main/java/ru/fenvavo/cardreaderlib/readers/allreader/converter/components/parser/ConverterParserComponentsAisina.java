/*
 * Converts the library's ParserComponents into a CommonTransactionData that carries only parser
 * settings and a masked card number. Limits, terminal action codes, PIN bypass and online-PIN
 * flags are copied into a ParserResultData when a settings section exists, and the card number is
 * cut to its last four digits behind twelve zeros.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.ContactlessLimit;
import ru.fenvavo.aisino_common.data.ParserResultData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;

public class ConverterParserComponentsAisina extends ConverterParserComponents<CommonTransactionData> {

    @Override
    public CommonTransactionData createParserComponents(ParserComponents parserComponents) {
        if (parserComponents == null) return null;
        ParserResultData parserResultData = new ParserResultData();

        // Without a settings section no ParserResultData field is set here, terminal capabilities
        // included.
        if (parserComponents.getSettingsSection() != null) {
            if (parserComponents.getSettingsSection().getLimit() != null) {
                parserResultData.setContactlessLimit(new ContactlessLimit(
                        parserComponents.getSettingsSection().getLimit().getContactlessTransactionLimit(),
                        parserComponents.getSettingsSection().getLimit().getCvmRequiredLimit(),
                        parserComponents.getSettingsSection().getLimit().getContactlessFloorLimit()
                ));
            }

            // Capabilities come from the card data, not the settings section, yet they are copied
            // only inside this block.
            parserResultData.setTerminalCapabilities(parserComponents.getCardData().getTerminalCapabilities());

            if (parserComponents.getSettingsSection().getTacsComponents() != null) {
                parserResultData.setTacDefault(parserComponents.getSettingsSection().getTacsComponents().getTacDefault());
                parserResultData.setTacDenial(parserComponents.getSettingsSection().getTacsComponents().getTacDenial());
                parserResultData.setTacOnline(parserComponents.getSettingsSection().getTacsComponents().getTacOnline());
            }

            parserResultData.setPinByPass(parserComponents.getSettingsSection().isPinByPassIsAllowed());
            parserResultData.setRequiredOnlinePin(parserComponents.getSettingsSection().isRequiredOnlinePin());
        }

        // The suffix is chosen in order: the explicit last-four value, else the final four
        // characters of the full number ("4111111111111111" gives "1111"), else "0000".
        String last4CardNumber = parserComponents.getCardData().getLast4DigitsCardNumber() == null ?
                (parserComponents.getCardData().getCardNumber() == null ?
                        "0000" :
                        parserComponents.getCardData().getCardNumber().substring(parserComponents.getCardData().getCardNumber().length() - 4)
                ) :
                parserComponents.getCardData().getLast4DigitsCardNumber();

        // Twelve zeros plus a four-character suffix give a sixteen-character masked number such as
        // "0000000000001111"; the other three builder arguments are null.
        return new CommonTransactionData.Builder(null, null, null, "000000000000".concat(last4CardNumber))
                .setParserResultData(parserResultData)
                .build();
    }
}
