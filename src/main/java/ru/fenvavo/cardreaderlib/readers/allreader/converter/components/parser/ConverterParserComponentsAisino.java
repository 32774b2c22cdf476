/*
 * Converts ParserComponents into the Aisino CommonTransactionData, filling a ParserResultData from
 * the settings section and building a masked PAN from the card's last four digits. Settings values
 * are copied only when present; the PAN is always built from card data. A null component gives
 * null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.ContactlessLimit;
import ru.fenvavo.aisino_common.data.ParserResultData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;

public class ConverterParserComponentsAisino extends ConverterParserComponents<CommonTransactionData> {

    @Override
    public CommonTransactionData createParserComponents(ParserComponents component) {
        if (component == null) return null;
        ParserResultData parserData = new ParserResultData();
        if (component.getSettingsSection() != null) {
            // The ContactlessLimit constructor takes transaction limit, CVM required limit and
            // floor limit in that order.
            if (component.getSettingsSection().getLimit() != null)
                parserData.setContactlessLimit(new ContactlessLimit(component.getSettingsSection().getLimit().getContactlessTransactionLimit(),
                        component.getSettingsSection().getLimit().getCvmRequiredLimit(),
                        component.getSettingsSection().getLimit().getContactlessFloorLimit()));
            // Terminal capabilities come from card data, not from the settings section, yet are
            // set only when a settings section exists.
            parserData.setTerminalCapabilities(component.getCardData().getTerminalCapabilities());
            if (component.getSettingsSection().getTacsComponents() != null) {
                parserData.setTacDefault(component.getSettingsSection().getTacsComponents().getTacDefault());
                parserData.setTacDenial(component.getSettingsSection().getTacsComponents().getTacDenial());
                parserData.setTacOnline(component.getSettingsSection().getTacsComponents().getTacOnline());
            }
            // PIN bypass and required online PIN are copied only when a settings section exists,
            // so without one they keep ParserResultData's own defaults.
            parserData.setPinByPass(component.getSettingsSection().isPinByPassIsAllowed());
            parserData.setRequiredOnlinePin(component.getSettingsSection().isRequiredOnlinePin());
        }
        String last4DigitsCard;
        // Last four digits fall back to the final four characters of the full card number, so
        // "1234567890123456" yields "3456"; with no card number "0000" is used.
        if (component.getCardData().getLast4DigitsCardNumber() == null)
            last4DigitsCard = component.getCardData().getCardNumber() == null ? "0000" : component.getCardData().getCardNumber().substring(component.getCardData().getCardNumber().length() - 4);
        else
            last4DigitsCard = component.getCardData().getLast4DigitsCardNumber();
        // Twelve zeros plus four digits gives a 16-character PAN, such as "0000000000003456".
        String pan = "000000000000" + last4DigitsCard;
        // Only the PAN and parser result are supplied; the builder's other three arguments are
        // null.
        return new CommonTransactionData.Builder(null, null, null, pan)
                .setParserResultData(parserData)
                .build();
    }
}
