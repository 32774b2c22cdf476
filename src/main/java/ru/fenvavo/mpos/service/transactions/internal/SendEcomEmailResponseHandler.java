/*
 * Callback contract for the e-commerce email request, giving a final result plus inherited retry
 * notifications.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;

public interface SendEcomEmailResponseHandler extends RepeatInternalHandler {
    void onResult(SendEcomEmailOutputData outputData);
}
