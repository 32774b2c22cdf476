/*
 * Starts a ProcessingServer on port 0, so the system picks a free port, then initialises a fresh
 * ServiceDispatcher against its URL. The dispatcher uses JSON format, the "rus" language code and
 * API 5.0, with needCheckInternet(false), and session expiry is wired to a latch. Server settings
 * come in as Properties; outbox(..) adds the path of the file where the server records outgoing
 * messages, which sent(..) and activationCode(..) read back. handler(..) and Waiter bridge the
 * service's asynchronous callback interfaces to the blocking test thread. Call stop() after each
 * test.
 */
package ru.fenvavo.mpos.service;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.commons.data.NetworkConfiguration;
import ru.fenvavo.mpos.service.network.Format;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.processing.stub.ProcessingServer;

/**
 * Test helper: the processing-server stand-in on a free loopback port and the service started on
 * it through ServiceDispatcher.init, as the application starts it.
 */
public final class ServiceTestSupport {

    /**
     * Language code given to init for every environment started here.
     */
    static final String LANGUAGE = "rus";

    public final ProcessingServer server;
    public final Context context;
    /** What the server sends (e-mails, SMS), see outbox(Properties). */
    public final File outbox;
    /**
     * A new dispatcher per environment; it only becomes usable once start(Properties) has called
     * init on it.
     */
    public final ServiceDispatcher dispatcher = new ServiceDispatcher();
    /** Counted down when the service reports the session expired. */
    public final CountDownLatch sessionExpired = new CountDownLatch(1);

    private ServiceTestSupport(ProcessingServer server, File outbox) {
        this.server = server;
        this.outbox = outbox;
        this.context = RuntimeEnvironment.getApplication();
    }

    public static ServiceTestSupport start() throws Exception {
        return start(new Properties());
    }

    /**
     * outbox is called first so that its path is already in settings when the ProcessingServer is
     * built from them; the caller's Properties object gains the processing.outbox entry.
     */
    public static ServiceTestSupport start(Properties settings) throws Exception {
        File outbox = outbox(settings);
        // url() is read after start(0), so the dispatcher targets the port the server actually
        // bound.
        ServiceTestSupport environment = new ServiceTestSupport(new ProcessingServer(settings).start(0), outbox);
        // Session expiry is reported through the latch's countDown, so sessionExpired reaches zero
        // on the first report and stays there on later ones.
        environment.dispatcher.init(environment.context, environment.server.url(), Format.JSON, LANGUAGE,
                environment.sessionExpired::countDown, "cashbox-test", null, ServerChoose.API_5_0,
                new ConfigurationSettings.Builder()
                        .networkConfiguration(new NetworkConfiguration.Builder().needCheckInternet(false).build())
                        .build());
        return environment;
    }

    public void stop() {
        server.stop();
    }

    /** Has the server write what it sends (e-mail, SMS) to a new file, one JSON message a line. */
    public static File outbox(Properties settings) throws IOException {
        // A separate temp file per environment; deleteOnExit removes it when the JVM ends, not at
        // stop().
        File outbox = File.createTempFile("outbox", ".txt");
        outbox.deleteOnExit();
        settings.setProperty("processing.outbox", outbox.getPath());
        return outbox;
    }

    /** The messages sent so far, as their receiver reads them. */
    public static String sent(File outbox) throws IOException {
        // The whole file is read on each call, so the text holds every message written since the
        // server started.
        return new String(Files.readAllBytes(outbox.toPath()), StandardCharsets.UTF_8);
    }

    /** The activation code last sent to the destination, or null. */
    public static String activationCode(File outbox, String destination) throws IOException {
        // The destination is quoted so characters such as '.' or '+' match literally. The greedy
        // .* allows other fields between "to" and "code", but stays within one line because '.'
        // does not match line breaks.
        Matcher message = Pattern.compile("\"to\":\"" + Pattern.quote(destination) + "\".*\"code\":\"(\\d+)\"")
                .matcher(sent(outbox));
        String code = null;
        // Every match is walked and the last one kept, so after a resend the newest code wins;
        // with no match the loop never runs and null is returned.
        while (message.find()) {
            code = message.group(1);
        }
        return code;
    }

    /**
     * A handler of the given interface that hands the first result of its handle(..) calls to the
     * waiter (other calls, e.g. onRepeat, are ignored).
     */
    @SuppressWarnings("unchecked")
    public static <H> H handler(Class<H> type, Waiter<?> waiter) {
        // The proxy implements only the given interface, and every call not answered below returns
        // null.
        return (H) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // Any method named handle that has at least one argument feeds the waiter. The cast to
            // Waiter<Object> is unchecked, so a mismatched result type only surfaces where the
            // test assigns get().
            if (method.getName().equals("handle") && args != null && args.length > 0) {
                ((Waiter<Object>) waiter).set(args[0]);
            }
            if (method.getName().equals("toString")) {
                return type.getSimpleName();
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            // Identity equality matches the identity hash above, so the proxy behaves as an
            // ordinary object in collections.
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            return null;
        });
    }

    /**
     * One value handed over from a callback thread.
     */
    public static final class Waiter<T> {
        private final CountDownLatch latch = new CountDownLatch(1);
        private final AtomicReference<T> value = new AtomicReference<>();

        /**
         * compareAndSet keeps only the first non-null value, and later calls only count down an
         * already-open latch. A null first result leaves the slot empty, so a later value can
         * still take it.
         */
        public void set(T result) {
            value.compareAndSet(null, result);
            latch.countDown();
        }

        public T get() throws InterruptedException {
            // Blocks at most 20 s; a timeout fails the test with an AssertionError rather than
            // hanging it.
            if (!latch.await(20, TimeUnit.SECONDS)) {
                throw new AssertionError("no callback within 20 s");
            }
            return value.get();
        }
    }
}
