/*
 * The response type T is fixed per handler, and onResult receives it wrapped in
 * ConfirmOutputData<T>. The inherited RepeatInternalHandler side deals with repeats of the
 * request.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

/**
 * Receives the answer to a confirm (or status) request of a transaction, and the repeats of that
 * request.
 */
public interface ConfirmInternalHandler<T extends BaseSessionResponse> extends RepeatInternalHandler {

    void onResult(ConfirmOutputData<T> confirmOutputData);
}
