/*
 * Speaks STOMP over a Java-WebSocket client. Once the socket opens it sends CONNECT; subscribe
 * stores a listener under a generated id and sends SUBSCRIBE; incoming MESSAGE frames go back to
 * that listener, found by their subscription header or else by their destination. Two concurrent
 * maps hold this routing state, shared by the threads that call subscribe and the socket's
 * callback thread. onClose empties both maps, so after a reconnect every subscription must be made
 * again.
 */
package ru.fenvavo.mpos.service.websockets.stomp.web;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.mpos.service.websockets.stomp.StompCommand;
import ru.fenvavo.mpos.service.websockets.stomp.StompFrame;
import ru.fenvavo.mpos.service.websockets.stomp.listener.StompMessageListener;
import timber.log.Timber;

/**
 * STOMP 1.2 over a websocket: on open it sends CONNECT; subscribe sends SUBSCRIBE and routes the
 * server's MESSAGE frames of that subscription to the listener; send sends a SEND frame with a
 * JSON body.
 */
public class StompClient extends WebSocketClient {

    private static final String ACCEPT_VERSION = "1.2";
    private static final String CONTENT_TYPE = "application/json";

    /**
     * Subscription id to listener; the only place onMessage finds listeners.
     */
    private final Map<String, StompMessageListener> listeners = new ConcurrentHashMap<>();
    /**
     * Destination to the id of its latest subscription, used only when a MESSAGE frame has no
     * subscription header; a second subscribe to the same destination replaces the id here.
     */
    private final Map<String, String> destinations = new ConcurrentHashMap<>();
    /**
     * Gives ids sub-0, sub-1 and so on in call order; getAndIncrement keeps them distinct even
     * when several threads subscribe at once.
     */
    private final AtomicInteger subscriptionCounter = new AtomicInteger();

    public StompClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        Map<String, String> headers = new HashMap<>();
        headers.put("accept-version", ACCEPT_VERSION);
        headers.put("host", uri.getHost());
        // "0,0" means this client neither sends heart-beats nor asks the server for any.
        headers.put("heart-beat", "0,0");
        send(new StompFrame(StompCommand.CONNECT, headers).toString());
    }

    /**
     * Subscribes to the destination; each message sent there is given to the listener.
     */
    public void subscribe(String destination, StompMessageListener listener) {
        String id = "sub-" + subscriptionCounter.getAndIncrement();
        listeners.put(id, listener);
        destinations.put(destination, id);
        Map<String, String> headers = new HashMap<>();
        headers.put("id", id);
        headers.put("destination", destination);
        // With auto acknowledgement the server expects no ACK frames, and this client sends none.
        headers.put("ack", "auto");
        send(new StompFrame(StompCommand.SUBSCRIBE, headers).toString());
    }

    /**
     * Sends the JSON content to the destination.
     */
    public void send(String destination, String content) {
        Map<String, String> headers = new HashMap<>();
        headers.put("destination", destination);
        headers.put("content-type", CONTENT_TYPE);
        send(new StompFrame(StompCommand.SEND, headers, content).toString());
    }

    @Override
    public void onMessage(String text) {
        // Blank text, such as a heart-beat end-of-line, carries no frame, so it is skipped before
        // parsing.
        if (text == null || text.trim().isEmpty()) {
            return; // heart-beat
        }
        StompFrame frame;
        // A frame that fails to parse is logged and dropped, so one bad frame does not throw out
        // of the socket callback.
        try {
            frame = StompFrame.fromString(text);
        } catch (RuntimeException e) {
            Timber.d(e, "Unreadable STOMP frame");
            return;
        }
        switch (frame.getCommand()) {
            case MESSAGE: {
                String id = frame.getHeaders().get("subscription");
                // Falls back to the destination map when the server leaves out the subscription
                // header.
                if (id == null) {
                    id = destinations.get(frame.getHeaders().get("destination"));
                }
                // A frame for an unknown or cleared subscription finds no listener and is dropped.
                StompMessageListener listener = id != null ? listeners.get(id) : null;
                if (listener != null) {
                    listener.onMessage(frame);
                }
                break;
            }
            case ERROR:
                Timber.d("STOMP error: %s", frame.getBody());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Timber.d("Websocket closed: %d %s", code, reason);
        // Clearing both maps drops every listener, so frames that arrive after a close reach no
        // one.
        listeners.clear();
        destinations.clear();
    }

    @Override
    public void onError(Exception ex) {
        Timber.d(ex, "Websocket error");
    }
}
