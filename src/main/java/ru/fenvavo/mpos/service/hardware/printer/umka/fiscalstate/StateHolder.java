/*
 * Receives the next fiscal state together with the pending operation it should continue.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import ru.fenvavo.mpos.service.hardware.printer.PrinterCallbackReceiverUmka;
import ru.fenvavo.mpos.service.hardware.printer.umka.data.BaseUmkaOperationData;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaOperation;

public interface StateHolder {
    /**
     * UnknownState calls this after a valid status, passing the receiver and data saved earlier.
     */
    void setNewState(final PrinterCallbackReceiverUmka receiver, final FiscalState state,
                     final UmkaOperation operation, final BaseUmkaOperationData baseUmkaOperationData);
}
