/*
 * Wraps a ManagerStateReader and translates between this package's types and the library's types
 * on each call. CardReaderConv is converted forward before being handed in and backward on the way
 * out, and TerminalConfig goes through ExternalTerminalConfigConverter. Other calls pass straight
 * through. A new converter is made per call, and every method dereferences the wrapped manager, so
 * constructing with null makes any later call throw NullPointerException.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.connectionreaders.activate.ManagerStateReader;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.hardware.configuration.TerminalConfig;
import ru.fenvavo.mpos.service.hardware.converter.ExternalTerminalConfigConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;

@SuppressWarnings("unused")
public class ManagerStateReaderConv {

    private ManagerStateReader managerStateReader;

    public ManagerStateReaderConv(final ManagerStateReader pManagerStateReader) {
        this.managerStateReader = pManagerStateReader;
    }

    public void setConnectionReader(final ConnectionReader connReader) {
        this.managerStateReader.setConnectionReader(connReader);
    }

    public void activateReader(final CardReaderConv pCardReader, final String pAddress) {
        // Only the reader object is converted; pAddress is passed through unchanged.
        this.managerStateReader.activateReader(new CardReaderConverter().forward(pCardReader), pAddress);
    }

    public void activateReader(final ReaderType pReaderType, final TerminalConfig pConfig) {
        this.managerStateReader.activateReader(pReaderType, new ExternalTerminalConfigConverter().convert(pConfig));
    }

    public CardReaderConv getCardReader(){
        // Reads the manager's current reader on every call and converts it back, rather than
        // returning a stored CardReaderConv.
        return new CardReaderConverter().backward(this.managerStateReader.getCardReader());
    }

    public void setCardReader(final CardReaderConv pCardReader){
        this.managerStateReader.setCardReader(new CardReaderConverter().forward(pCardReader));
    }

    public void selectReaderFromList(final String pAddress){
        this.managerStateReader.selectReaderFromList(pAddress);
    }
}
