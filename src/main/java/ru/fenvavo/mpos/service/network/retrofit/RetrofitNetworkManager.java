package ru.fenvavo.mpos.service.network.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.network.ContentType;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.RequestFlowCallbacks;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategy;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import timber.log.Timber;

/**
 * Sends requests to the processing server: each request is POSTed as JSON to the configured URL
 * plus the request's path, on a worker thread; the answer is read into the given response class
 * and reported to the callback by the response processing strategy (success, repeat, error). An
 * answer "in progress" is asked again, at most the configuration's number of attempts; a failure
 * on the HTTP layer is reported as an exception with a result code (-3 no connection, -2 bad
 * answer of the server).
 */
public class RetrofitNetworkManager {

    static final long REPEAT_DELAY_MILLIS = 1000;

    private static volatile RetrofitNetworkManager instance;

    private final ResponseProcessingStrategy responseProcessingStrategy;
    private final ru.fenvavo.mpos.service.network.serialization.JsonSerializer serializer;
    private final ru.fenvavo.mpos.service.network.serialization.JsonDeserializer deserializer;
    private final SSLConfiguration sslConfiguration;
    private final boolean repeatMode;
    private final RequestFlowCallbacks requestFlowCallbacks;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "network-request");
        thread.setDaemon(true);
        return thread;
    });
    /** Shared by all requests (connections, threads); each request derives its own timeouts. */
    private final OkHttpClient baseClient = new OkHttpClient();
    private volatile HttpClientConfiguration httpClientConfiguration;

    private RetrofitNetworkManager(HttpClientConfiguration httpClientConfiguration,
                                   ResponseProcessingStrategy responseProcessingStrategy,
                                   Map<Class, JsonSerializer> jsonSerializerMap,
                                   Map<Class, JsonDeserializer> jsonDeserializerMap,
                                   SSLConfiguration sslConfiguration,
                                   boolean repeatMode,
                                   RequestFlowCallbacks requestFlowCallbacks) {
        this.httpClientConfiguration = httpClientConfiguration;
        this.responseProcessingStrategy = responseProcessingStrategy;
        this.serializer = new ru.fenvavo.mpos.service.network.serialization.JsonSerializer(jsonSerializerMap);
        this.deserializer = new ru.fenvavo.mpos.service.network.serialization.JsonDeserializer(jsonDeserializerMap);
        this.sslConfiguration = sslConfiguration;
        this.repeatMode = repeatMode;
        this.requestFlowCallbacks = requestFlowCallbacks;
    }

    public static void init(Context context,
                            String url,
                            boolean gzipEnabled,
                            int timeout,
                            int numberOfAttempts,
                            ResponseProcessingStrategy responseProcessingStrategy,
                            Map<Class, JsonSerializer> jsonSerializerMap,
                            Map<Class, JsonDeserializer> jsonDeserializerMap,
                            SharedPreferences sharedPreferences,
                            ContentType contentType,
                            SSLConfiguration sslConfiguration,
                            ServerChoose serverChoose,
                            boolean repeatMode,
                            RequestFlowCallbacks requestFlowCallbacks) {
        HttpClientConfiguration configuration = HttpClientConfiguration.createConfiguration(url,
                gzipEnabled, timeout, numberOfAttempts,
                contentType != null ? contentType.getCode() : ContentType.JSON.getCode(),
                serverChoose);
        instance = new RetrofitNetworkManager(configuration, responseProcessingStrategy,
                jsonSerializerMap, jsonDeserializerMap, sslConfiguration,
                repeatMode, requestFlowCallbacks);
    }

    public static RetrofitNetworkManager getInstance() {
        return instance;
    }

    public HttpClientConfiguration getHttpClientConfiguration() {
        return httpClientConfiguration;
    }

    /**
     * Points all later requests that use the shared configuration at another server URL.
     */
    public void replaceRequestManagerConfigurationUrl(String url) {
        HttpClientConfiguration old = httpClientConfiguration;
        httpClientConfiguration = HttpClientConfiguration.createConfiguration(url,
                old.isGzipEnabled(), old.getTimeout(), old.getNumberOfAttempts(),
                old.getContentType(), old.getServerChoose());
    }

    public <T extends Mappable> void executePostRequest(BaseRequest request,
                                                        Class<T> responseClass,
                                                        NetworkRequestCallbackReceiver<T> callbackReceiver) {
        executePostRequest(request, responseClass, callbackReceiver, httpClientConfiguration);
    }

    public <T extends Mappable> void executePostRequest(BaseRequest request,
                                                        Class<T> responseClass,
                                                        NetworkRequestCallbackReceiver<T> callbackReceiver,
                                                        HttpClientConfiguration configuration) {
        executor.execute(() -> execute(request, responseClass, callbackReceiver, configuration, false));
    }

    /**
     * In repeat mode a request that timed out is sent again too (up to the configuration's number
     * of attempts); otherwise it behaves as executePostRequest.
     */
    public <T extends Mappable> void executePostRequestWithCheckRepeatMode(BaseRequest request,
                                                                           Class<T> responseClass,
                                                                           NetworkRequestCallbackReceiver<T> callbackReceiver,
                                                                           HttpClientConfiguration configuration) {
        executor.execute(() -> execute(request, responseClass, callbackReceiver, configuration, repeatMode));
    }

    private <T extends Mappable> void execute(BaseRequest request,
                                              Class<T> responseClass,
                                              NetworkRequestCallbackReceiver<T> callbackReceiver,
                                              HttpClientConfiguration configuration,
                                              boolean repeatOnTimeout) {
        if (requestFlowCallbacks != null) {
            requestFlowCallbacks.onRequestSent();
        }
        try {
            String body;
            try {
                body = serializer.serialize(request);
            } catch (SerializationException e) {
                callbackReceiver.onException(new MappedException(e, Integer.toString(ResultCode.UNKNOWN.getCode())));
                return;
            }
            String url = buildUrl(configuration.getUrl(), request.getPath());
            int attempts = Math.max(1, configuration.getNumberOfAttempts());
            for (int attempt = 1; ; attempt++) {
                T response;
                try {
                    response = post(url, body, responseClass, configuration);
                } catch (SocketTimeoutException e) {
                    if (repeatOnTimeout && attempt < attempts) {
                        callbackReceiver.onRepeat(attempt);
                        continue;
                    }
                    callbackReceiver.onException(new MappedException(e, Integer.toString(ResultCode.NETWORK_CONNECTION_ERROR.getCode())));
                    return;
                } catch (IOException e) {
                    Timber.d(e, "Request %s failed", url);
                    callbackReceiver.onException(new MappedException(e, Integer.toString(ResultCode.NETWORK_CONNECTION_ERROR.getCode())));
                    return;
                } catch (ServerAnswerException | DeserializationException e) {
                    Timber.d(e, "Bad answer to %s", url);
                    callbackReceiver.onException(new MappedException(e, Integer.toString(ResultCode.UNKNOWN_SERVER.getCode())));
                    return;
                }
                if (responseProcessingStrategy.shouldBeRepeated(response) && attempt < attempts) {
                    callbackReceiver.onRepeat(attempt);
                    sleep(REPEAT_DELAY_MILLIS);
                    continue;
                }
                if (responseProcessingStrategy.isSuccessful(response)) {
                    callbackReceiver.onSuccess(response);
                } else {
                    callbackReceiver.onError(response);
                }
                return;
            }
        } finally {
            if (requestFlowCallbacks != null) {
                requestFlowCallbacks.onRequestFinished();
            }
        }
    }

    private <T extends Mappable> T post(String url, String body, Class<T> responseClass,
                                        HttpClientConfiguration configuration)
            throws IOException, ServerAnswerException, DeserializationException {
        OkHttpClient client = NetworkClientFactory.createClient(baseClient.newBuilder(), configuration, sslConfiguration);
        JsonPostService service = new Retrofit.Builder()
                .baseUrl(baseUrlOf(url))
                .client(client)
                .build()
                .create(JsonPostService.class);
        String contentType = configuration.getContentType() != null
                ? configuration.getContentType() : ContentType.JSON.getCode();
        Timber.d("POST %s %s", url, body);
        Call<ResponseBody> call = service.post(url, RequestBody.create(MediaType.parse(contentType + "; charset=utf-8"), body));
        Response<ResponseBody> response = call.execute();
        if (!response.isSuccessful()) {
            throw new ServerAnswerException("HTTP " + response.code() + " " + response.message());
        }
        ResponseBody responseBody = response.body();
        String text = responseBody != null ? responseBody.string() : null;
        Timber.d("Answer %s", text);
        return deserializer.deserialize(responseClass, text);
    }

    static String buildUrl(String serverUrl, String path) {
        String base = serverUrl == null ? "" : serverUrl.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (path == null || path.isEmpty()) {
            return base;
        }
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    private static String baseUrlOf(String url) {
        int schemeEnd = url.indexOf("://");
        int slash = url.indexOf('/', schemeEnd < 0 ? 0 : schemeEnd + 3);
        return (slash < 0 ? url : url.substring(0, slash)) + "/";
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    interface JsonPostService {
        @POST
        Call<ResponseBody> post(@Url String url, @Body RequestBody body);
    }

    static class ServerAnswerException extends Exception {
        ServerAnswerException(String message) {
            super(message);
        }
    }
}
