/*
 * Callbacks that UmkaNetworkManager invokes on the Android main thread. Each operation has one
 * success method that takes the parsed Response, and onError receives the failures of every
 * operation except error details, which fail into onErrorDetailsError.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response;

public interface UmkaResponseReceiver {

    void onIntroductionCompleted(Response response);

    void onPayOutCompleted(Response response);

    void onCorrectionCheckCompleted(Response response);

    void onCashBoxStatusReceived(Response response);

    void onErrorDetailsReceived(Response response);

    void onErrorDetailsError(Throwable error);

    void onError(Throwable error);

    void onCycleOpened(Response response);

    void onCycleClosed(Response response);

    void onXReportReceived(Response response);

    void onDocumentReceived(Response response);

    void onPrintReceipt(Response response);

    void onCheckRePrinted(Response response);

}
