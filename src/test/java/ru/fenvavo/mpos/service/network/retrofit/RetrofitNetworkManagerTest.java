/*
 * Starts a loopback HTTP server for each test that records each request's path and body and
 * replies with the next queued answer at the current status, then points the process-wide
 * RetrofitNetworkManager at it. Each test queues answers and calls send, which blocks on an
 * Outcome until a final callback arrives. It then asserts on the outcome kind, the repeat counts
 * and the recorded paths and bodies. Because init reconfigures the shared manager, a test that
 * calls it again with another URL or attempt count changes every later send in that test; setUp
 * resets it to five attempts.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.network.ContentType;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategyImpl;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Rules of the network layer: answers processed by result code (success, repeat while in
 * progress, error), failures mapped to result codes, and the request body and path.
 */
public class RetrofitNetworkManagerTest {

    /**
     * The value ends in a space, yet the path test expects "/json/Probe", so the space never
     * reaches the request path.
     */
    @JsonPath("/json/Probe ")
    static class ProbeRequest extends BaseRequest {
        /**
         * IgnoreRoot lifts the collector's fields to the top level of the request object; the body
         * test reads Session there rather than under a field name.
         */
        @IgnoreRoot
        private final AuthorizationRequestDataCollector authorization =
                new AuthorizationRequestDataCollector("demo", null, "S-1", null);

        ProbeRequest() {
            // This message type is written as the MsgType field, which the body test checks.
            super("Retrieval");
        }
    }

    /**
     * Has no JsonPath, so its path is taken from its class name; the path test expects
     * "/json/LogOut".
     */
    static class LogOutRequest extends BaseRequest {
    }

    private HttpServer server;
    /**
     * Served in order, one answer per request; the server thread polls while the test thread adds,
     * hence a concurrent queue.
     */
    private final ConcurrentLinkedQueue<String> answers = new ConcurrentLinkedQueue<>();
    /**
     * Index i holds the i-th request received; filled on the server thread and read by the test
     * after the outcome, hence a synchronized list.
     */
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile so a status the test sets is seen by the server's handler thread on the next
     * request.
     */
    private volatile int status = 200;
    private String url;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // The body is read before replying, so every request, repeats included, leaves one
            // entry in bodies.
            bodies.add(read(exchange.getRequestBody()));
            String answer = answers.poll();
            // An empty queue gives a plain success answer, so tests that queue nothing still
            // finish. The 500 case pairs this success body with the error status and is still
            // mapped to an exception.
            byte[] bytes = (answer == null ? "{\"ResultCode\":\"00\"}" : answer).getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, which is what the client reads.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The trailing slash lets the manager append request paths such as "json/Probe" directly.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        init(url, 5);
    }

    private static void init(String url, int attempts) {
        // Only the URL and the attempt count vary between tests. Attempts is the total number of
        // sends: with 2, one "22" answer is repeated once, and a second "22" ends the request as
        // an error.
        RetrofitNetworkManager.init(null, url, false, 5, attempts, new ResponseProcessingStrategyImpl(),
                new HashMap<Class, JsonSerializer>(), new HashMap<Class, JsonDeserializer>(), null,
                ContentType.JSON, null, ServerChoose.API_5_0, false, null);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /** Collects what the manager reports for one request. */
    static class Outcome implements NetworkRequestCallbackReceiver<BaseSessionResponse> {
        /**
         * Count 1: the first final callback releases await, and any later one changes nothing.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final List<Integer> repeats = Collections.synchronizedList(new ArrayList<>());
        volatile String kind;
        volatile BaseSessionResponse response;
        volatile MappedException exception;

        public void onSuccess(BaseSessionResponse result) {
            kind = "success";
            response = result;
            done.countDown();
        }

        public void onError(BaseSessionResponse result) {
            kind = "error";
            response = result;
            done.countDown();
        }

        /**
         * Not final, so it never releases the latch; it only records the number of repeats made so
         * far.
         */
        public void onRepeat(int numberOfAttempts) {
            repeats.add(numberOfAttempts);
        }

        public void onException(MappedException e) {
            kind = "exception";
            exception = e;
            done.countDown();
        }

        Outcome await() throws InterruptedException {
            // The 20 s bound turns a request that never finishes into a test failure instead of a
            // hang.
            assertTrue("no outcome", done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    private Outcome send(BaseRequest request) throws InterruptedException {
        Outcome outcome = new Outcome();
        // Uses the configuration set by the last init call.
        RetrofitNetworkManager.getInstance().executePostRequest(request, BaseSessionResponse.class, outcome);
        return outcome.await();
    }

    @Test
    public void answersAreProcessedByResultCode() throws Exception {
        // "22" and "022" are in progress: the same request is sent again until the final answer
        answers.add("{\"ResultCode\":\"22\"}");
        // "022" is also treated as in progress; the server answers the request again from the same
        // queue.
        answers.add("{\"ResultCode\":\"022\"}");
        answers.add("{\"ResultCode\":\"00\",\"ResultString\":\"ok\",\"SessionTimeout\":600}");
        Outcome repeated = send(new ProbeRequest());
        assertEquals("success", repeated.kind);
        assertEquals(Integer.valueOf(600), repeated.response.getSessionTimeout());
        // onRepeat gets 1 after the first in-progress answer and 2 after the second.
        assertEquals(List.of(1, 2), repeated.repeats);
        assertEquals(3, bodies.size());
        // The repeated request carries the same body as the first one.
        assertEquals(bodies.get(0), bodies.get(2));

        // a code with "i" counts as success; any other code is an error with the answer kept
        answers.add("{\"ResultCode\":\"0i\"}");
        assertEquals("success", send(new ProbeRequest()).kind);
        answers.add("{\"ResultCode\":\"31\",\"ResultString\":\"Unknown session\"}");
        Outcome error = send(new ProbeRequest());
        assertEquals("error", error.kind);
        assertEquals("31", error.response.getResultCode());
        assertEquals("Unknown session", error.response.getResultString());

        // the number of attempts bounds the repeats; the last "in progress" answer is an error
        init(url, 2);
        answers.add("{\"ResultCode\":\"22\"}");
        answers.add("{\"ResultCode\":\"22\"}");
        answers.add("{\"ResultCode\":\"00\"}");
        Outcome exhausted = send(new ProbeRequest());
        assertEquals("error", exhausted.kind);
        assertEquals("22", exhausted.response.getResultCode());
        assertEquals(List.of(1), exhausted.repeats);
    }

    @Test
    public void failuresAreMappedToResultCodes() throws Exception {
        ExceptionParser parser = new ExceptionParser();

        status = 500;
        Outcome serverError = send(new ProbeRequest());
        assertEquals("exception", serverError.kind);
        // A non-2xx status maps to the same code as an unreadable body, even though the body here
        // is a valid success answer.
        assertEquals("-2", parser.parseResultCode(serverError.exception));

        status = 200;
        answers.add("<html>not json</html>");
        Outcome unreadable = send(new ProbeRequest());
        assertEquals("exception", unreadable.kind);
        assertEquals("-2", parser.parseResultCode(unreadable.exception));

        int closedPort;
        // Binding port 0 and closing the socket right away leaves a free port with nothing
        // listening, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        init("http://127.0.0.1:" + closedPort, 5);
        Outcome refused = send(new ProbeRequest());
        assertEquals("exception", refused.kind);
        // A refused connection maps to a different code than an HTTP or parse failure.
        assertEquals("-3", parser.parseResultCode(refused.exception));
    }

    @Test
    public void requestIsOneJsonObjectAtItsPath() throws Exception {
        send(new ProbeRequest());
        // Index 0 is valid because this test sends nothing before this request.
        assertEquals("/json/Probe", paths.get(0));
        JsonObject body = JsonParser.parseString(bodies.get(0)).getAsJsonObject();
        assertEquals("Retrieval", body.get("MsgType").getAsString());
        assertEquals("S-1", body.get("Session").getAsString());
        // The body is one flat object: MsgType and the collector's Session side by side, with no
        // Password key.
        assertFalse(body.has("Password"));

        // without a JsonPath the request goes to /json/<name without "Request">
        send(new LogOutRequest());
        assertEquals("/json/LogOut", paths.get(1));

        // a per-request configuration points at its own URL
        HttpClientConfiguration other = HttpClientConfiguration.createConfiguration(
                url + "register/", false, 5, 1, ContentType.JSON.getCode(), ServerChoose.API_5_0);
        Outcome outcome = new Outcome();
        RetrofitNetworkManager.getInstance().executePostRequest(new ProbeRequest(), BaseSessionResponse.class, outcome, other);
        outcome.await();
        // The request path is appended after "register/", so the per-request URL replaces the
        // default base.
        assertEquals("/register/json/Probe", paths.get(2));
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads until the stream reports its end (-1); a 0 return can only happen for an empty
        // buffer, which this one never is.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        // Decodes as UTF-8, matching how the answers and requests are encoded.
        return out.toString("UTF-8");
    }
}
