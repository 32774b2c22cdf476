/*
 * Holds one reference for each kind of callback handler, so results for the WangPos reader can be
 * passed to whoever asked for them. Each slot is a plain field with a getter and setter. Nothing
 * is copied, checked or synchronized, and a slot whose setter was never called reads back as null.
 * Calling a setter again replaces the earlier handler. Two slots share the
 * ConfigurationStatusTransactionHandler type, so the setter a caller picks decides which slot the
 * handler lands in.
 */
package ru.fenvavo.cardreaderlib.readers.wangpos;

import ru.fenvavo.cardreaderlib.manager.handlers.wangpos.WangPosTransactionProceedCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;

public class ReceiverHolder {

    private ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler;
    private StatusTransactionHandler statusTransactionHandler;
    /**
     * Same type as configurationStatusTransactionHandler but a separate slot; only the public-key
     * getter and setter touch this one.
     */
    private ConfigurationStatusTransactionHandler publicKeyStatusTransactionHandler;
    /**
     * Typed as a general card-data handler; only the field name ties this slot to magnetic cards.
     */
    private CardDataStatusTransactionHandler magneticCardDataStatusTransactionHandler;
    private ConfigurationStatusTransactionHandler configurationStatusTransactionHandler;
    /**
     * The one slot with a WangPos-specific handler type; the others use the generic output handler
     * interfaces.
     */
    private WangPosTransactionProceedCallbackHandler transactionProceedCallbackHandler;

    public ReaderInfoStatusTransactionHandler getReaderInfoStatusTransactionHandler() {
        return readerInfoStatusTransactionHandler;
    }

    public void setReaderInfoStatusTransactionHandler(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        this.readerInfoStatusTransactionHandler = readerInfoStatusTransactionHandler;
    }

    public StatusTransactionHandler getStatusTransactionHandler() {
        return statusTransactionHandler;
    }

    public void setStatusTransactionHandler(StatusTransactionHandler statusTransactionHandler) {
        this.statusTransactionHandler = statusTransactionHandler;
    }

    public ConfigurationStatusTransactionHandler getPublicKeyStatusTransactionHandler() {
        return publicKeyStatusTransactionHandler;
    }

    public void setPublicKeyStatusTransactionHandler(ConfigurationStatusTransactionHandler publicKeyStatusTransactionHandler) {
        this.publicKeyStatusTransactionHandler = publicKeyStatusTransactionHandler;
    }

    public CardDataStatusTransactionHandler getMagneticCardDataStatusTransactionHandler() {
        return magneticCardDataStatusTransactionHandler;
    }

    public void setMagneticCardDataStatusTransactionHandler(CardDataStatusTransactionHandler magneticCardDataStatusTransactionHandler) {
        this.magneticCardDataStatusTransactionHandler = magneticCardDataStatusTransactionHandler;
    }

    public ConfigurationStatusTransactionHandler getConfigurationStatusTransactionHandler() {
        return configurationStatusTransactionHandler;
    }

    public void setConfigurationStatusTransactionHandler(ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        this.configurationStatusTransactionHandler = configurationStatusTransactionHandler;
    }

    public WangPosTransactionProceedCallbackHandler getTransactionProceedCallbackHandler() {
        return transactionProceedCallbackHandler;
    }

    public void setTransactionProceedCallbackHandler(WangPosTransactionProceedCallbackHandler transactionProceedCallbackHandler) {
        this.transactionProceedCallbackHandler = transactionProceedCallbackHandler;
    }
}
