/*
 * Same three outcomes as the card-data callback, but success receives the parser's CardData rather
 * than CardDataConv.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

public interface CardStatusTransactionHandlerConv {
    void success(CardData cardData);
    void error(ErrorEnumInterfaceConv errorInformation);
    void unsupportedMethod();
}
