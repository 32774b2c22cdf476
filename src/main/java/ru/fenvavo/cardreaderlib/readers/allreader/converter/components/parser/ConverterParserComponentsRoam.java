/*
 * Converts ParserComponents into the Roam library's ParserData, taking terminal capabilities, PIN
 * bypass, tag 9F1D, limits and TACs from the settings section and card format and card type from
 * card data. Limits and TACs are delegated to their Roam converters, and card enums to their enum
 * converters. The target object is held in a field and reused, so each call mutates and returns
 * the same instance. Transaction components, when given, only supply the fallback terminal
 * capabilities.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import com.example.dmitry.roamlib.data.external.ParserData;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits.ConverterContactlessLimitComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs.ConverterTacsComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.formats.ConverterCardFormatTypeRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type.ConverterCardTransTypeRoam;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public class ConverterParserComponentsRoam<T extends ParserData> extends ConverterParserComponents<T> {

    /**
     * Held for the converter's lifetime; values not set by a later call keep what an earlier call
     * wrote.
     */
    private T parserData;
    private TransactionComponents transactionComponents = null;

    public ConverterParserComponentsRoam() {
        // The cast is unchecked, so this constructor is meant for T being ParserData itself.
        parserData = (T) new ParserData();
    }

    public ConverterParserComponentsRoam(T data) {
        parserData = data;
    }

    public ConverterParserComponentsRoam(TransactionComponents transactionComponents){
        // Calling this() first gives the default ParserData target before the transaction
        // components are stored.
        this();
        this.transactionComponents = transactionComponents;
    }

    @Override
    public T createParserComponents(ParserComponents component) {
        if (null == component) return null;

        CardData cardData = component.getCardData();

        // These stay null without a settings section, which makes the limit converter return its
        // defaults and the TAC converter return null.
        ContactlessLimit limit = null;
        TacsComponents tacsComponents = null;

        if (null != component.getSettingsSection()) {
            // EmptyUtil.isValueEmpty picks the second argument when the first is empty, so
            // settings capabilities win, then the transaction's, then "e0f0c8".
            parserData.setTerminalCapabilities(EmptyUtil.isValueEmpty(component.getSettingsSection()
                            .getTerminalCapabilities(),
                    isOldTerminalCapabilities(transactionComponents)));

            parserData.setPinByPass(component.getSettingsSection().isPinByPassIsAllowed());
            parserData.setT9f1d(component.getSettingsSection().getT9f1d());

            limit = component.getSettingsSection().getLimit();
            tacsComponents = component.getSettingsSection().getTacsComponents();

        }

        // No transaction type is passed, so the refund rule in the limit converter is not driven
        // by a real transaction here.
        parserData.setLimit(
                new ConverterContactlessLimitComponentsRoam().createContactlessLimitComponents(limit, null));

        parserData.setTacsData(
                new ConverterTacsComponentsRoam().createTacsComponents(tacsComponents));

        // Card data is used without a null check, so every component reaching this point needs
        // card data.
        parserData.setTypeCardFormatRoam(new ConverterCardFormatTypeRoam()
                .createCardFormatType(cardData.getCardFormat()));

        parserData.setTypeCardTransRoam(new ConverterCardTransTypeRoam().forward(cardData.getCardType()));

        return parserData;
    }

    // Falls back to the default capabilities when the transaction gives none
    private String isOldTerminalCapabilities(TransactionComponents c){
        // Null components, null capabilities and an empty string all lead to the fixed value.
        if(c==null || c.getTerminalCapabilities()==null || c.getTerminalCapabilities().isEmpty()){
            return "e0f0c8";
        }
        return c.getTerminalCapabilities();
    }
}
