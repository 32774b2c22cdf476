/*
 * Checks one round trip over the device queues. A local STOMP endpoint is started, the device id
 * is set to 42, and a WebsocketManager pointed at that endpoint gets a listener that captures
 * CHECK_KCV messages. Calling onRequestSent must subscribe the client to the device's check_kcv
 * and mac_generation queues. A push on check_kcv must then reach the listener with its fields
 * intact, and sendResponse must deliver a reply that the server sees tagged with the device id.
 */
package ru.fenvavo.mpos.service.websockets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import ru.fenvavo.mpos.service.ServiceTestSupport.Waiter;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.websockets.kcv.CheckKcvWebsocketRequest;
import ru.fenvavo.processing.stub.StompEndpoint;

/**
 * Rule of the device queues: while a request runs, the client is subscribed over STOMP to its
 * device's queues, gets what the server pushes there and sends its reply back.
 */
@RunWith(RobolectricTestRunner.class)
public class WebsocketManagerTest {

    @Test
    public void deviceQueueMessagesArriveAndRepliesGoBack() throws Exception {
        StompEndpoint server = new StompEndpoint();
        server.startAndWait();
        try {
            // The device id must be set before the manager subscribes, because the queue names
            // asserted below are keyed by "42".
            DeviceIdHolder.getInstance().setDeviceId(42);
            WebsocketManager manager = new WebsocketManager("http://127.0.0.1:" + server.getPort(), true, null);
            Waiter<String> received = new Waiter<>();
            manager.init((type, message) -> {
                if (type == WebsocketMessageType.CHECK_KCV) {
                    received.set(message);
                }
            });

            // Subscription happens here, not in init; awaitSubscriber waits up to 5000 ms for it
            // to appear.
            manager.onRequestSent();
            assertTrue(server.awaitSubscriber("42", "check_kcv", 5000));
            assertTrue(server.isSubscribed("42", "mac_generation"));

            JsonObject push = new JsonObject();
            push.addProperty("Id", "m-1");
            JsonObject keyData = new JsonObject();
            keyData.addProperty("kcv", "A1B2C3");
            push.add("KeyData", keyData);
            // push returns a future that is completed by the reply the client sends back for this
            // message.
            java.util.concurrent.CompletableFuture<JsonObject> reply = server.push("42", "check_kcv", push);

            JsonObject body = JsonParser.parseString(received.get()).getAsJsonObject();
            assertEquals("m-1", body.get("Id").getAsString());
            assertEquals("A1B2C3", body.getAsJsonObject("KeyData").get("kcv").getAsString());

            // The reply is built from only the message id and the result, yet the server sees
            // "Device" as "42", so the device id set earlier is added on the way out.
            manager.sendResponse("/message/check_kcv", new CheckKcvWebsocketRequest("m-1", true));
            JsonObject answer = reply.get(10, TimeUnit.SECONDS);
            assertEquals("42", answer.get("Device").getAsString());
            assertTrue(answer.get("Result").getAsBoolean());

            manager.onRequestFinished();
        } finally {
            // Stopping in finally releases the server even when an assertion above fails.
            server.stop(1000);
        }
    }
}
