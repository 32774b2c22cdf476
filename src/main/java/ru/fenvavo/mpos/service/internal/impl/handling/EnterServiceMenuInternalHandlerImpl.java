/*
 * Bridges the internal service-menu callback to the flow handler. The only event passed on is
 * completion, which becomes a call to onCompleted with no data.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.transactions.EnterServiceMenuFlowHandler;
import ru.fenvavo.mpos.service.transactions.handling.EnterServiceMenuInternalHandler;

/**
 * Tells the flow handler when work in the reader's service menu is over.
 */
public class EnterServiceMenuInternalHandlerImpl implements EnterServiceMenuInternalHandler {

    private final EnterServiceMenuFlowHandler handler;

    public EnterServiceMenuInternalHandlerImpl(EnterServiceMenuFlowHandler handler) {
        this.handler = handler;
    }

    /**
     * Calls the handler directly on the caller's thread.
     */
    @Override
    public void onWorkWithServiceMenuCompleted() {
        handler.onCompleted();
    }
}
