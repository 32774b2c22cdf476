/*
 * Base for builders that fill an IsoMessage from a reader response of type T plus card data and
 * transaction components; subclasses read the three protected fields inside build and return the
 * message.
 */
package ru.fenvavo.cardreaderlib.socket.builder;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.modulelibraryiso.IsoMessage;

public abstract class BuilderSocketData<T> {

    protected T t;
    protected CardData cardData;
    protected TransactionComponents transactionComponents;

    public BuilderSocketData(T t, CardData cardData, TransactionComponents transactionComponents) {
        this.t = t;
        this.cardData = cardData;
        this.transactionComponents = transactionComponents;
    }

    public abstract IsoMessage build(IsoMessage isoMessage);
}
