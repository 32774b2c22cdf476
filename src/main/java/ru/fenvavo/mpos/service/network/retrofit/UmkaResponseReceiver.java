/*
 * Callback contract for UmkaNetworkManager: each request reports success to its own method on the
 * Android main thread, and failure to onError or, for the error details request only, to
 * onErrorDetailsError.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import ru.fenvavo.mpos.service.network.response.umka.Response;

public interface UmkaResponseReceiver {

    void onXReportReceived(Response response);

    void onPrintReceipt(Response response);

    void onIntroductionCompleted(Response response);

    void onPayOutCompleted(Response response);

    void onCashBoxStatusReceived(Response response);

    void onErrorDetailsReceived(Response response);

    void onErrorDetailsError(Throwable throwable);

    void onCorrectionCheckCompleted(Response response);

    void onCheckRePrinted(Response response);

    /**
     * Called for both fiscal document requests, by number and for the last successful receipt.
     */
    void onDocumentReceived(Response response);

    void onCycleOpened(Response response);

    void onCycleClosed(Response response);

    void onError(Throwable throwable);

}
