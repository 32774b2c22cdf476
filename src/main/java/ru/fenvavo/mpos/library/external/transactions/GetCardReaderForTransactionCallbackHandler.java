/*
 * Collects the callbacks for getting the reader an operation runs on: choosing a reader type,
 * choosing a device from the found ones, the start and end of connecting, and loss of the reader.
 * It extends the login-requiring handler, so notAuthorized can arrive here too. No callback
 * returns a value, so the client answers through separate API calls such as setCardReaderToUse.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.SelectDeviceToConnectFromListCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Choosing and connecting the card reader an operation runs on.
 */
public interface GetCardReaderForTransactionCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, SelectDeviceToConnectFromListCallbackHandler {

    /**
     * Several reader types are set up; the client is to call setCardReaderToUse.
     */
    void onDeviceToUseSelectionRequested(List<Reader> readers);

    void onNoBoundedDevicesFound();

    void onConnectingProcessStarted(String threadName);

    void onCardReaderForTransactionGettingCompleted();

    /**
     * The reader was lost or could not be reached; needCancel tells whether the step was rolled
     * back so that a reconnect can be tried.
     */
    void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean needCancel, String reason);
}
