package ru.fenvavo.mpos.service.hardware.printer.umka.response;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.fenvavo.mpos.service.hardware.printer.umka.request.PrintReceiptRequest;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.PrintTextRequest;

/**
 * Endpoints of the local cash-register service; every call yields the common Response.
 */
public interface UmkaNetworkService {

	/**
	 * Query parameter names shared by the methods below.
	 */
	String PRINT_QUERY = "print";
	String NUMBER_QUERY = "number";
	String SUM_QUERY = "sum";

	/**
	 * Фискальный чек
	 *
	 * @param body Тело запроса.
	 */
	@POST("/fiscalcheck.json")
	Single<Response> printFiscalReceipt(@Body PrintReceiptRequest body);

	/**
	 * Корректирующий чек
	 *
	 * @param body Тело запроса.
	 */
	@POST("/fiscalcheck.json")
	Single<Response> correctionCheck(@Body PrintReceiptRequest body);

	/**
	 * Z-отчёт
	 *
	 * @param print Печатать сразу.
	 */
	@POST("/cycleclose.json")
	Single<Response> closeCycle(@Query(PRINT_QUERY) int print, @Body PrintReceiptRequest body);

	/**
	 * Открытие смены
	 *
	 * @param print Печатать сразу.
	 * @param body  Тело запроса.
	 */
	@POST("/cycleopen.json")
	Single<Response> openCycle(@Query(PRINT_QUERY) int print, @Body PrintReceiptRequest body);

	/**
	 * Внесение
	 *
	 * @param sum Сумма в минорных единицах.
	 */
	@GET("/introduction.json")
	Single<Response> makeIntroduction(@Query(SUM_QUERY) long sum);

	/**
	 * Выемка
	 *
	 * @param sum Сумма в минорных единицах.
	 */
	@GET("/payout.json")
	Single<Response> makePayOut(@Query(SUM_QUERY) long sum);

	/**
	 * X-отчёт
	 *
	 * @param print Печатать сразу.
	 */
	@GET("/xreport.json")
	Single<Response> getXReport(@Query(PRINT_QUERY) int print);

	/**
	 * Отчёт с гашением
	 *
	 * @param print Печатать сразу.
	 */
	@GET("/calcreport.json")
	Single<Response> calculationReport(@Query(PRINT_QUERY) int print);

	/**
	 * Получить статус ККТ
	 */
	@GET("/cashboxstatus.json")
	Single<Response> getCashBoxStatus();

	/**
	 * Получить расшифровку ошибки
	 */
	@GET("/cashboxstatus.json")
	Single<Response> getErrorDetails();

	/**
	 * Напечатать фискальный документ
	 *
	 * @param number Номер документа
	 * @param print  Печатать документ
	 */
	@GET("/fiscaldoc.json")
	Single<Response> getFiscalDocument(@Query(NUMBER_QUERY) long number, @Query(PRINT_QUERY) int print);

	/**
	 * Перепечатать чек в случае, когда он не успел напечататься
	 */
	@GET("/reprintlastcheck.json")
	Single<Response> reprintLastCheck();

	/**
	 * Напечатать текст
	 */
	@POST("/printtext.json")
	Single<Response> printText(@Body PrintTextRequest printTextRequest);

}
