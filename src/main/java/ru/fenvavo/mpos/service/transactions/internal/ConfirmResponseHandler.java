/*
 * Callback contract for confirmation results that adds onResult to the repeat notifications
 * inherited from RepeatInternalHandler.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;

public interface ConfirmResponseHandler<Data extends ConfirmOutputData> extends RepeatInternalHandler {

    void onResult(Data result);

}
