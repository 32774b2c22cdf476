/*
 * Sends cash box operations to a local HTTP service through Retrofit and delivers each parsed
 * Response to an UmkaResponseReceiver on the Android main thread. One lazily created instance owns
 * the Retrofit client, which converts JSON with Gson and wraps every call in an RxJava 2 Single.
 * Each public method builds one call, subscribes to it on the io scheduler and observes it on the
 * main thread. Success goes to one receiver callback and failure goes to onError, except in
 * errorDetails, which reports to its own pair of callbacks. Callers keep the returned Disposable
 * to cancel the call or drop its result.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.fenvavo.mpos.service.hardware.printer.umka.request.PrintReceiptRequest;
import ru.fenvavo.mpos.service.network.retrofit.NetworkClientFactory;

public class UmkaNetworkManager {

    /**
     * The paths in UmkaNetworkService start with a slash, so they resolve against this host root:
     * the service on the device itself at port 8088.
     */
    private static final String BASE_URL = "http://localhost:8088";

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static UmkaNetworkManager instance;

    private Retrofit retrofit;
    private UmkaNetworkService networkService;

    /**
     * The client from NetworkClientFactory.getUmkaClient supplies the HTTP settings, Gson maps
     * JSON bodies onto request and Response objects, and the RxJava 2 adapter lets service methods
     * return Single.
     */
    private UmkaNetworkManager() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(NetworkClientFactory.getUmkaClient())
                .build();
        networkService = retrofit.create(UmkaNetworkService.class);
    }

    /**
     * Runs the constructor once, on the first call, and returns the same manager on every later
     * call.
     */
    public static UmkaNetworkManager getInstance() {
        if (instance == null) {
            instance = new UmkaNetworkManager();
        }
        return instance;
    }

    /**
     * Here, as in every method, synchronized covers only building and subscribing. The request
     * itself runs later on an io thread and the callback runs on the main thread, so the receiver
     * should not block. The sum goes out as the sum query parameter.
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

    public synchronized Disposable correctionCheck(UmkaResponseReceiver receiver, PrintReceiptRequest printReceiptRequest) {
        return networkService.correctionCheck(printReceiptRequest)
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
     * Calls the same endpoint as cashBoxStatus but reports to onErrorDetailsReceived and
     * onErrorDetailsError, so a failure here never reaches the general onError.
     */
    public synchronized Disposable errorDetails(UmkaResponseReceiver receiver) {
        return networkService.getErrorDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onErrorDetailsReceived, receiver::onErrorDetailsError);
    }

    /**
     * Always passes 1 as the print query parameter and posts the request body as given; closeCycle
     * below does the same against the cycle close endpoint.
     */
    public synchronized Disposable openCycle(PrintReceiptRequest printReceiptRequest, UmkaResponseReceiver receiver) {
        return networkService.openCycle(1, printReceiptRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCycleOpened, receiver::onError);
    }

    public synchronized Disposable closeCycle(PrintReceiptRequest printReceiptRequest, UmkaResponseReceiver receiver) {
        return networkService.closeCycle(1, printReceiptRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCycleClosed, receiver::onError);
    }

    /**
     * Takes no parameters; the reply goes to onCheckRePrinted.
     */
    public synchronized Disposable printRepeatLastFormedButNotPrintedReceipt(UmkaResponseReceiver receiver) {
        return networkService.reprintLastCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCheckRePrinted, receiver::onError);
    }

    /**
     * Sends the orderId as the number query with print 1, the same call printRepeatReceipt makes.
     * Both methods report through onDocumentReceived, so the receiver cannot tell which one ran.
     */
    public synchronized Disposable printRepeatLastSuccessfulReceipt(UmkaResponseReceiver receiver, long orderId) {
        return networkService.getFiscalDocument(orderId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onDocumentReceived, receiver::onError);
    }

    public synchronized Disposable printRepeatReceipt(UmkaResponseReceiver receiver, long orderId) {
        return networkService.getFiscalDocument(orderId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onDocumentReceived, receiver::onError);
    }

    /**
     * Posts the receipt body to fiscalcheck.json, the same endpoint correctionCheck uses, and
     * reports to onPrintReceipt instead of onCorrectionCheckCompleted.
     */
    public synchronized Disposable printReceipt(PrintReceiptRequest printReceiptRequest, UmkaResponseReceiver receiver) {
        return networkService.printFiscalReceipt(printReceiptRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onPrintReceipt, receiver::onError);
    }

    /**
     * Requests the X-report with print 1 and reports it to onXReportReceived.
     */
    public synchronized Disposable printXReport(UmkaResponseReceiver receiver) {
        return networkService.getXReport(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onXReportReceived, receiver::onError);
    }
}
