/*
 * Declares the cash-register HTTP endpoints for Retrofit, each returning an RxJava Single of the
 * common Response type; UmkaNetworkManager builds the implementation and subscribes to these
 * calls.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.fenvavo.mpos.service.network.request.umka.PrintReceiptRequest;
import ru.fenvavo.mpos.service.network.request.umka.PrintTextRequest;
import ru.fenvavo.mpos.service.network.response.umka.Response;

public interface UmkaNetworkService {

    /**
     * Query parameter names shared by the annotations below; changing one changes the wire name
     * for every method that uses it.
     */
    String PRINT_QUERY = "print";

    String NUMBER_QUERY = "number";

    String SUM_QUERY = "sum";

    @GET("/xreport.json")
    Single<Response> getXReport(@Query(PRINT_QUERY) int print);

    @GET("/introduction.json")
    Single<Response> makeIntroduction(@Query(SUM_QUERY) long sum);

    @GET("/payout.json")
    Single<Response> makePayOut(@Query(SUM_QUERY) long sum);

    @GET("/cashboxstatus.json")
    Single<Response> getCashBoxStatus();

    /**
     * Same GET path as getCashBoxStatus; the two differ only in which callbacks UmkaNetworkManager
     * attaches.
     */
    @GET("/cashboxstatus.json")
    Single<Response> getErrorDetails();

    @POST("/fiscalcheck.json")
    Single<Response> printFiscalReceipt(@Body PrintReceiptRequest request);

    /**
     * Posts to the same path with the same body type as printFiscalReceipt, so for a given body
     * the two send identical requests.
     */
    @POST("/fiscalcheck.json")
    Single<Response> correctionCheck(@Body PrintReceiptRequest request);

    @POST("/printtext.json")
    Single<Response> printText(@Body PrintTextRequest request);

    @GET("/reprintlastcheck.json")
    Single<Response> reprintLastCheck();

    /**
     * Both values become query parameters, e.g. number 12 and print 1 give
     * /fiscaldoc.json?number=12&print=1.
     */
    @GET("/fiscaldoc.json")
    Single<Response> getFiscalDocument(@Query(NUMBER_QUERY) long number, @Query(PRINT_QUERY) int print);

    @POST("/cycleopen.json")
    Single<Response> openCycle(@Query(PRINT_QUERY) int print, @Body PrintReceiptRequest request);

    @POST("/cycleclose.json")
    Single<Response> closeCycle(@Query(PRINT_QUERY) int print, @Body PrintReceiptRequest request);

    @GET("/calcreport.json")
    Single<Response> calculationReport(@Query(PRINT_QUERY) int print);
}
