/*
 * Stand-in for the processing server's STOMP endpoint (<url>/websocket): the device queues
 * /queue/device.<DevID>.<key> (mac_generation, check_kcv, session_key_generation,
 * secure_key_generation) the service subscribes to, and the /message/<key> destinations its
 * replies are sent to. A small STOMP 1.2 broker over Java-WebSocket's WebSocketServer.
 */
package ru.fenvavo.processing.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/** STOMP broker for the device queues; answers are matched to pushes by their "Id". */
public class StompEndpoint extends WebSocketServer {

    static final String QUEUE_PREFIX = "/queue/device.";
    static final String REPLY_PREFIX = "/message/";

    /** subscription destination -> (connection, subscription id) */
    private final Map<WebSocket, Map<String, String>> subscriptions = new ConcurrentHashMap<>();
    private final Map<String, CompletableFuture<JsonObject>> pending = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private final CountDownLatch started = new CountDownLatch(1);
    private final Object subscribeLock = new Object();

    public StompEndpoint() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** Starts the broker and waits until its port is bound. */
    public void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("STOMP endpoint did not start");
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        subscriptions.put(conn, new ConcurrentHashMap<>());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subscriptions.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ProcessingServer.log("websocket error: " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // One websocket message may carry several frames, each ended by NUL; bare EOLs are heart-beats.
        for (String raw : message.split("\u0000")) {
            String frame = raw.replace("\r\n", "\n");
            int start = 0;
            while (start < frame.length() && frame.charAt(start) == '\n') {
                start++;
            }
            if (start >= frame.length()) {
                continue;
            }
            handleFrame(conn, frame.substring(start));
        }
    }

    private void handleFrame(WebSocket conn, String frame) {
        int headerEnd = frame.indexOf("\n\n");
        String head = headerEnd < 0 ? frame : frame.substring(0, headerEnd);
        String body = headerEnd < 0 ? "" : frame.substring(headerEnd + 2);
        String[] lines = head.split("\n");
        String command = lines[0].trim();
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0 && !headers.containsKey(lines[i].substring(0, colon))) {
                headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
            }
        }
        switch (command) {
            case "CONNECT":
            case "STOMP":
                send(conn, "CONNECTED", headers("version", "1.2", "heart-beat", "0,0", "server", "processing-stub"), null);
                break;
            case "SUBSCRIBE": {
                Map<String, String> subs = subscriptions.computeIfAbsent(conn, c -> new ConcurrentHashMap<>());
                String destination = headers.get("destination");
                if (destination == null) {
                    error(conn, "SUBSCRIBE without destination");
                    return;
                }
                String id = headers.containsKey("id") ? headers.get("id") : destination;
                subs.put(destination, id);
                synchronized (subscribeLock) {
                    subscribeLock.notifyAll();
                }
                break;
            }
            case "UNSUBSCRIBE": {
                Map<String, String> subs = subscriptions.get(conn);
                if (subs != null) {
                    subs.values().remove(headers.get("id"));
                }
                break;
            }
            case "SEND":
                onSend(conn, headers.get("destination"), body);
                break;
            case "DISCONNECT":
                break;
            default:
                error(conn, "Unsupported command " + command);
                return;
        }
        if (headers.containsKey("receipt")) {
            send(conn, "RECEIPT", headers("receipt-id", headers.get("receipt")), null);
        }
    }

    private void onSend(WebSocket conn, String destination, String body) {
        if (destination == null || !destination.startsWith(REPLY_PREFIX)) {
            error(conn, "Unknown destination " + destination);
            return;
        }
        JsonObject reply;
        try {
            reply = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            error(conn, "Body is not a JSON object");
            return;
        }
        String id = reply.has("Id") && !reply.get("Id").isJsonNull() ? reply.get("Id").getAsString() : null;
        CompletableFuture<JsonObject> future = id == null ? null : pending.remove(id);
        if (future != null) {
            future.complete(reply);
        } else {
            ProcessingServer.log("websocket reply for no request: " + body);
        }
    }

    /** True when some connection subscribed to the device queue of this key. */
    public boolean isSubscribed(String deviceId, String key) {
        String destination = QUEUE_PREFIX + deviceId + "." + key;
        for (Map<String, String> subs : subscriptions.values()) {
            if (subs.containsKey(destination)) {
                return true;
            }
        }
        return false;
    }

    /** Waits up to timeoutMs for a subscription to the device queue of this key. */
    public boolean awaitSubscriber(String deviceId, String key, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (subscribeLock) {
            while (!isSubscribed(deviceId, key)) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                subscribeLock.wait(left);
            }
        }
        return true;
    }

    /**
     * Pushes a message to /queue/device.<deviceId>.<key>; the future completes with the device's reply
     * (the JSON it sends to /message/<key> with the same "Id"). Fails at once when nobody subscribed.
     */
    public CompletableFuture<JsonObject> push(String deviceId, String key, JsonObject body) {
        CompletableFuture<JsonObject> future = new CompletableFuture<>();
        if (!body.has("Id")) {
            body.addProperty("Id", "m" + ids.incrementAndGet());
        }
        String id = body.get("Id").getAsString();
        String destination = QUEUE_PREFIX + deviceId + "." + key;
        boolean sent = false;
        pending.put(id, future);
        for (Map.Entry<WebSocket, Map<String, String>> entry : subscriptions.entrySet()) {
            String subscription = entry.getValue().get(destination);
            if (subscription != null && entry.getKey().isOpen()) {
                send(entry.getKey(), "MESSAGE", headers("destination", destination, "subscription", subscription,
                        "message-id", String.valueOf(ids.incrementAndGet()), "content-type", "application/json"),
                        body.toString());
                sent = true;
            }
        }
        if (!sent) {
            pending.remove(id);
            future.completeExceptionally(new IllegalStateException("No subscriber for " + destination));
        }
        return future;
    }

    private void error(WebSocket conn, String message) {
        send(conn, "ERROR", headers("message", message), null);
    }

    private static Map<String, String> headers(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static void send(WebSocket conn, String command, Map<String, String> headers, String body) {
        StringBuilder frame = new StringBuilder(command).append('\n');
        for (Map.Entry<String, String> header : headers.entrySet()) {
            frame.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        frame.append('\n');
        if (body != null) {
            frame.append(body);
        }
        frame.append('\u0000');
        if (conn.isOpen()) {
            conn.send(frame.toString());
        }
    }
}
