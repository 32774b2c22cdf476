/*
 * Two-way converter base between From and To; both directions return null unless a subclass
 * overrides them.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type;

public class ConverterCardTransType<From, To> {

    public To forward(final From soureData){
        return null;
    }

    public From backward(To targetDate){
        return null;
    }
}
