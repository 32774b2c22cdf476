package ru.fenvavo.mpos.service;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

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

    static final String LANGUAGE = "rus";

    public final ProcessingServer server;
    public final Context context;
    public final ServiceDispatcher dispatcher = new ServiceDispatcher();
    /** Counted down when the service reports the session expired. */
    public final CountDownLatch sessionExpired = new CountDownLatch(1);

    private ServiceTestSupport(ProcessingServer server) {
        this.server = server;
        this.context = RuntimeEnvironment.getApplication();
    }

    public static ServiceTestSupport start() throws Exception {
        return start(new Properties());
    }

    public static ServiceTestSupport start(Properties settings) throws Exception {
        ServiceTestSupport environment = new ServiceTestSupport(new ProcessingServer(settings).start(0));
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

    /**
     * A handler of the given interface that hands the first result of its handle(..) calls to the
     * waiter (other calls, e.g. onRepeat, are ignored).
     */
    @SuppressWarnings("unchecked")
    public static <H> H handler(Class<H> type, Waiter<?> waiter) {
        return (H) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("handle") && args != null && args.length > 0) {
                ((Waiter<Object>) waiter).set(args[0]);
            }
            if (method.getName().equals("toString")) {
                return type.getSimpleName();
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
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

        public void set(T result) {
            value.compareAndSet(null, result);
            latch.countDown();
        }

        public T get() throws InterruptedException {
            if (!latch.await(20, TimeUnit.SECONDS)) {
                throw new AssertionError("no callback within 20 s");
            }
            return value.get();
        }
    }
}
