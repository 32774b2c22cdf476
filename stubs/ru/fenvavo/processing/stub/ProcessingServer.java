/*
 * Stand-in for the mPOS processing server (the host ru.fenvavo.mpos.service talks to): a small
 * working replacement on this machine that keeps real state and answers every operation the
 * service's jobs send at <url>/json/<Op> (HTTP POST, JSON), plus the STOMP endpoint
 * <url>/websocket for the device queues - both on one loopback port.
 *
 * Usage
 *   Alone:  mvn -q -B -o test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
 *           java -cp "target/classes:$(cat target/cp.txt)" ru.fenvavo.processing.stub.ProcessingServer [port] [settings.properties]
 *           (port also from -Dprocessing.port; 0 = a free port). It prints "processing server at
 *           http://127.0.0.1:<port>" and runs until killed. (exec:java does not fit: the pom's exec
 *           configuration is the app's start.)
 *   In code / tests:
 *           ProcessingServer server = new ProcessingServer().start(0);   // 0 = a free port
 *           String url = server.url();                                   // "http://127.0.0.1:<port>", no trailing '/'
 *           ... point the app's server URL setting at url ...
 *           server.stop();
 *   The app's start starts one when its server URL setting points at this machine.
 *
 * Settings (system properties, or a .properties file named by -Dprocessing.config / new ProcessingServer(props)):
 *   processing.port            port for main() (0 = free port; default 0)
 *   processing.users           login:password[:Full name[:email[:phone]]];...   (default demo:demo:Demo cashier:demo@localhost:70000000000)
 *   processing.readers         serial:login[:type],... readers registered to users (for AuthByReader; else register them)
 *   processing.readerCodes     code:pin[:type],... reader codes and PINs open for registration / adding a reader
 *                              (SendCardReaderDataInRegistration, SendRegisterData, ...AddAdditionalCardReader)
 *   processing.denied          operations refused for all users, e.g. "Refund,CloseDay"
 *   processing.sessionTimeout  seconds a session lives after its last use (default 600)
 *   processing.merchantId / merchantName / merchantInn / merchantAddress / merchantPhone / merchantWeb / terminalId / mcc
 *   processing.currency        3-digit currency code (default 643) and currencyLetters / currencyName / currencySymbol
 *   processing.declineAbove    the host declines payments above this amount in minor units, code 51 (default 0 = no limit)
 *   processing.pinAbove        amount above which the Parser answer asks for PIN (default 100000);
 *   processing.cvm             CVM of the Parser answer below that amount (NO, PIN, SIGN, ...; default NO)
 *   processing.rrnPrefix       6 digits used instead of the date part of RRNs ("000000" -> 000000000001, ...000002 ...)
 *   processing.statusPending   how many PaymentStatus / RefundStatus polls answer "22" (in progress) first (default 0)
 *   processing.requireLastStatus  true: a new operation gets 223 while the device's last one is registered but
 *                              neither confirmed nor asked about with LastOperationStatus (default false)
 *   processing.forceCloseDayHours  login asks to close a day older than this (default 24)
 *   processing.passwordRegexp / passwordHint   password rules the client applies (passwords arrive as SHA-256 hex;
 *                              the configured plain passwords are hashed once)
 *   processing.activationCodeLifetime  seconds an activation code is valid (default 300; then 104)
 *   processing.activationTypes (LOGIN,EMAIL,PHONE), processing.languages (ru:Русский,en:English), processing.onlineRegistration
 *   processing.readerTypes     reader type codes allowed at login ("ReaderTypes"; default processing.readerType)
 *   processing.cashBox         readers allow fiscal printing ("CashBox"; default true)
 *   processing.readerType      reader type code listed when no reader is registered (default 19, Aisino A90)
 *   processing.readerFile / workflowFile / stepsFile   JSON files replacing the built-in reader EMV settings,
 *                              WorkFlow block and step parameters ({"Flow/Step": {"Param": [...]}})
 *   processing.wsWait          ms to wait for the device's mac_generation subscription when a card payment is
 *                              registered; the host then has the device MAC the operation (default 0 = no push)
 *   processing.outbox          file the messages the host sends (activation codes, receipts, payment links, the
 *                              merchant's copy of a register request) are
 *                              appended to, one JSON object a line (they also go to the log)
 *   processing.log             true prints every request and answer to stderr
 *
 * What is kept: device ids (TestConnection), activation codes (sent to the log and processing.outbox), users and
 * passwords, sessions with time-out, the operational day and transaction numbers, RRNs and auth codes,
 * stored operations with refunds / reversals / orders / fiscal data, reconciliations, step values,
 * registered readers and their terminal keys (see TerminalKeys). A closed day's number in a request stands
 * for the open day: the client keeps its day until its next login.
 */
package ru.fenvavo.processing.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The processing-server stand-in: HTTP JSON operations and the STOMP endpoint on one loopback port. */
public class ProcessingServer {

    private static volatile boolean verbose = Boolean.getBoolean("processing.log");

    private final ServerState state;
    private HttpServer http;
    private ExecutorService executor;
    private StompEndpoint stomp;
    private PortFront front;
    private Operations operations;

    public ProcessingServer() {
        this(loadSettings());
    }

    public ProcessingServer(Properties settings) {
        this.state = new ServerState(settings);
        if ("true".equals(settings.getProperty("processing.log"))) {
            verbose = true;
        }
    }

    private static Properties loadSettings() {
        Properties properties = new Properties();
        String file = System.getProperty("processing.config");
        if (file != null) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                properties.load(reader);
            } catch (IOException e) {
                throw new IllegalArgumentException("Cannot read " + file, e);
            }
        }
        return properties;
    }

    /** Starts on 127.0.0.1:port (0 = a free port); returns this. */
    public synchronized ProcessingServer start(int port) throws IOException {
        if (front != null) {
            throw new IllegalStateException("already started");
        }
        try {
            stomp = new StompEndpoint();
        } catch (LinkageError e) {
            // Outside Android (plain JVM with logback-android's classes on the class path) the
            // first slf4j binding fails in android.os.Environment; slf4j then hands out substitute
            // loggers, so a second construction works.
            log("slf4j binding failed (" + e + "); websocket logging off");
            stomp = new StompEndpoint();
        }
        try {
            stomp.startAndWait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted", e);
        }
        operations = new Operations(state, stomp);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "processing-http");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        front = new PortFront(port, http.getAddress().getPort(), stomp.getPort());
        operations.baseUrl = url();
        return this;
    }

    /** Stops the HTTP server, the STOMP endpoint and the port. */
    public synchronized void stop() {
        if (front == null) {
            return;
        }
        front.close();
        http.stop(0);
        executor.shutdownNow();
        try {
            stomp.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        front = null;
    }

    /** "http://127.0.0.1:<port>", without a trailing '/'. */
    public String url() {
        if (front == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + front.getPort();
    }

    /** The names of the operations answered at /json/<Op>. */
    public java.util.Set<String> operationNames() {
        return operations.names();
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            String op;
            if (path.startsWith("/json/")) {
                op = path.substring("/json/".length()).trim();
            } else if (path.matches("/pay/\\d+/\\d+")) {
                String[] parts = path.split("/");
                reply(exchange, 200, operations.payForm(Integer.parseInt(parts[2]), Integer.parseInt(parts[3])));
                return;
            } else if ("/".equals(path) || path.isEmpty()) {
                op = "";
            } else {
                reply(exchange, 404, Operations.error(Operations.NOT_FOUND, "Unknown path " + path));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, Operations.error(Operations.WRONG_FORMAT, "POST only"));
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject request;
            try {
                JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                if (!parsed.isJsonObject()) {
                    throw new IllegalArgumentException("not an object");
                }
                request = parsed.getAsJsonObject();
            } catch (RuntimeException e) {
                reply(exchange, 200, Operations.error(Operations.WRONG_FORMAT, "Body is not a JSON object"));
                return;
            }
            JsonObject answer = operations.handle(new Req(op, request));
            if (verbose) {
                log("/json/" + op + " " + request + " -> " + answer);
            }
            reply(exchange, 200, answer);
        } catch (RuntimeException e) {
            log("request failed: " + e);
            reply(exchange, 500, Operations.error("-2", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void log(String message) {
        if (verbose || !message.startsWith("/json/")) {
            System.err.println("[processing] " + message);
        }
    }

    static JsonObject jsonFile(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("Cannot read JSON file " + path + ": " + e.getMessage(), e);
        }
    }

    /** Runs the server alone: [port] [settings file]; port also from -Dprocessing.port. */
    public static void main(String[] args) throws Exception {
        if (args.length > 1) {
            System.setProperty("processing.config", args[1]);
        }
        ProcessingServer server = new ProcessingServer();
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.parseInt(server.state.setting("processing.port", "0"));
        server.start(port);
        System.out.println("processing server at " + server.url());
        System.out.println("operations: " + server.operationNames());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
