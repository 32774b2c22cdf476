/*
 * Sends requests to a cash-register HTTP service on the same device and hands each result back
 * through a callback interface. Each public method picks one UmkaNetworkService endpoint and
 * subscribes to its Single on the RxJava io scheduler. It then moves delivery to the Android main
 * thread and passes the response or throwable to a matching method of the UmkaResponseReceiver the
 * caller supplies. One lazily created instance owns the Retrofit object and the service proxy that
 * all methods share, and the returned Disposable lets the caller stop delivery to the receiver.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.fenvavo.mpos.service.network.request.umka.PrintReceiptRequest;

public class UmkaNetworkManager {

    /**
     * Loopback address, so requests go to a process listening on port 8088 of this device; every
     * endpoint path in UmkaNetworkService starts with a slash and resolves against this host root.
     */
    private static final String BASE_URL = "http://localhost:8088";

    /**
     * Null until the first getInstance call, then reused by every later call.
     */
    private static UmkaNetworkManager instance;

    private Retrofit retrofit;

    private UmkaNetworkService networkService;

    /**
     * Private so instances come only from getInstance. The Gson converter serialises request
     * bodies and parses JSON into Response, and the RxJava2 call adapter is what allows the
     * service methods to return Single; without it those methods could not be called.
     */
    private UmkaNetworkManager() {

        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(NetworkClientFactory.getUmkaClient())
                .build();

        // Proxy generated from the annotated interface; every request method below calls through
        // it.
        networkService = retrofit.create(UmkaNetworkService.class);
    }

    /**
     * Creates the manager on the first call and returns that same object afterwards.
     */
    public static UmkaNetworkManager getInstance() {
        if (instance == null) {
            instance = new UmkaNetworkManager();
        }
        return instance;
    }

    /**
     * The synchronized modifier only serialises building and subscribing the chain; the HTTP call
     * runs later on an io thread, so several requests can be in flight at once. The sum becomes a
     * query parameter, e.g. sum 5000 gives /introduction.json?sum=5000.
     */
    public synchronized Disposable introduction(UmkaResponseReceiver receiver, long sum) {
        return networkService.makeIntroduction(sum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onIntroductionCompleted, receiver::onError);
    }

    public synchronized Disposable payOut(UmkaResponseReceiver receiver, long sum) {
        return networkService.makePayOut(sum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onPayOutCompleted, receiver::onError);
    }

    public synchronized Disposable correctionCheck(UmkaResponseReceiver receiver, PrintReceiptRequest request) {
        return networkService.correctionCheck(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCorrectionCheckCompleted, receiver::onError);
    }

    public synchronized Disposable cashBoxStatus(UmkaResponseReceiver receiver) {
        return networkService.getCashBoxStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCashBoxStatusReceived, receiver::onError);
    }

    /**
     * Hits the same cashboxstatus endpoint as cashBoxStatus, but success goes to
     * onErrorDetailsReceived and failure to onErrorDetailsError instead of onError, so the
     * receiver can tell a failed error lookup from other failures.
     */
    public synchronized Disposable errorDetails(UmkaResponseReceiver receiver) {
        return networkService.getErrorDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onErrorDetailsReceived, receiver::onErrorDetailsError);
    }

    /**
     * The print query parameter is fixed at 1 and the request object is sent as the JSON body of
     * the POST.
     */
    public synchronized Disposable openCycle(PrintReceiptRequest request, UmkaResponseReceiver receiver) {
        return networkService.openCycle(1, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCycleOpened, receiver::onError);
    }

    public synchronized Disposable closeCycle(PrintReceiptRequest request, UmkaResponseReceiver receiver) {
        return networkService.closeCycle(1, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCycleClosed, receiver::onError);
    }

    public synchronized Disposable printRepeatLastFormedButNotPrintedReceipt(UmkaResponseReceiver receiver) {
        return networkService.reprintLastCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCheckRePrinted, receiver::onError);
    }

    /**
     * Fetches fiscal document number with print set to 1; printRepeatReceipt sends the identical
     * request to the same callback, so onDocumentReceived cannot tell which method started it.
     */
    public synchronized Disposable printRepeatLastSuccessfulReceipt(UmkaResponseReceiver receiver,
                                                                    long number) {
        return networkService.getFiscalDocument(number, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onDocumentReceived, receiver::onError);
    }

    public synchronized Disposable printRepeatReceipt(UmkaResponseReceiver receiver, long number) {
        return networkService.getFiscalDocument(number, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onDocumentReceived, receiver::onError);
    }

    public synchronized Disposable printReceipt(PrintReceiptRequest request, UmkaResponseReceiver receiver) {
        return networkService.printFiscalReceipt(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onPrintReceipt, receiver::onError);
    }

    /**
     * Requests /xreport.json?print=1 and reports to onXReportReceived.
     */
    public synchronized Disposable printXReport(UmkaResponseReceiver receiver) {
        return networkService.getXReport(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onXReportReceived, receiver::onError);
    }
}
