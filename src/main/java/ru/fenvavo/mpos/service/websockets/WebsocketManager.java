/*
 * Opens a STOMP websocket when a request is sent and closes it when the request finishes, driven
 * by the RequestFlowCallbacks events. After connecting it subscribes to one device-specific queue
 * per message type and hands each incoming body, with its type, to the receiver set by init.
 * sendResponse lets that receiver reply over the same client, so init must run before messages
 * arrive, and onRequestSent must run before sendResponse or onRequestFinished. When useWebsocket
 * is false, both events return without touching the client.
 */
package ru.fenvavo.mpos.service.websockets;

import com.google.gson.Gson;

import java.net.URI;

import java9.util.stream.Stream;

import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.RequestFlowCallbacks;
import ru.fenvavo.mpos.service.network.retrofit.SSLConfiguration;
import ru.fenvavo.mpos.service.websockets.mac.WebsocketRequest;
import ru.fenvavo.mpos.service.websockets.stomp.web.StompClient;

import timber.log.Timber;

public class WebsocketManager implements RequestFlowCallbacks {

  private final boolean useWebsocket;
  private final String serverUrl;
  private final SSLConfiguration sslConfiguration;
  private final Gson gson;
  private final String requestPrefix = "/queue/device.";

  /**
   * A new client replaces this one on every onRequestSent, so it is only set once a request has
   * started.
   */
  private StompClient stompClient;

  private WebsocketMessageReceiver websocketMessageReceiver;

  public WebsocketManager(String serverUrl, boolean useWebsocket, SSLConfiguration sslConfiguration) {
    this.sslConfiguration = sslConfiguration;
    this.gson = new Gson();
    this.serverUrl = serverUrl;
    this.useWebsocket = useWebsocket;
  }

  public void init(WebsocketMessageReceiver websocketMessageReceiver) {
    this.websocketMessageReceiver = websocketMessageReceiver;
  }

  @Override
  public void onRequestSent() {
    Timber.d("OnRequestSent event was received");
    if (!useWebsocket) {
      return;
    }

    // Server URL without scheme, prefixed with ws/wss depending on whether it used https
    String websocketUrl = String.format("%s:%s/websocket", serverUrl.contains("https://") ? "wss" : "ws",
        serverUrl.replaceAll("http[s]?:", ""));

    Timber.d("Connectiong to websocket %s ...", websocketUrl);
    try {
      stompClient = new StompClient(URI.create(websocketUrl));
      // Called before connectBlocking, so any SSL factory is already in place when the connection
      // opens.
      setSocketFactory();
      // connectBlocking waits for the connection; if it fails, or the wait is interrupted, no
      // subscriptions are made.
      if (!stompClient.connectBlocking()) {
        Timber.d("Failed to connect to the socket");
        return;
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
      return;
    }

    subscribe(
        WebsocketMessageType.MAC_DATA,
        WebsocketMessageType.CHECK_KCV,
        WebsocketMessageType.ENCRYPT_BY_CUSTOM_DERIVATION_KEY_MAC,
        WebsocketMessageType.ENCRYPT_BY_CUSTOM_DERIVATION_KEY_TRIPLE_DES
    );
  }

  private void setSocketFactory() {

    if (sslConfiguration != null) {
      stompClient.setSocketFactory(sslConfiguration.getSslSocketFactory());
    }
  }

  private void subscribe(WebsocketMessageType... messageTypes) {
    Stream.of(messageTypes)
        .forEach(type -> {
          String destination = generateDestination(type);
          Timber.d("Subscribing to destination %s ...", destination);
          stompClient.subscribe(destination, message -> {
            Timber.d("On websocket message received: " + message.getBody());
            websocketMessageReceiver.onMessageReceived(type, message.getBody());
          });
        });
  }

  private String generateDestination(WebsocketMessageType type) {
    // Builds the per-device queue, e.g. device id 42 with MAC_DATA gives
    // /queue/device.42.mac_generation.
    return String.format("%s%s.%s", requestPrefix, getDeviceId(), type.getKey());
  }

  /**
   * Serializes the request to JSON and sends it; any exception is only logged, so callers get no
   * failure signal.
   */
  public void sendResponse(String destination, WebsocketRequest websocketRequest) {
    try {
      String content = gson.toJson(websocketRequest);
      Timber.d("On websocket message sent: %s, Destination: %s", content, destination);
      stompClient.send(destination, content);
    } catch (Exception exception) {
      Timber.d(exception.toString());
    }
  }

  @Override
  public void onRequestFinished() {
    Timber.d("OnRequestFinished event was received");
    if (!useWebsocket) {
      return;
    }

    Timber.d("Closing websockets...");
    stompClient.close();
    Timber.d("Websocket closed");
  }

  private String getDeviceId() {
    return DeviceIdHolder.getInstance().getDeviceId() + "";
  }
}
