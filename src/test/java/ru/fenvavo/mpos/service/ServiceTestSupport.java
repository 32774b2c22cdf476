package ru.fenvavo.mpos.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import ru.fenvavo.mpos.service.authorization.data.PaymentAdviceType;
import ru.fenvavo.mpos.service.commons.utils.MapUtils;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.AmountInputType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifierType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencySymbolPosition;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReceiptPrintingMode;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.network.ContentType;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategyImpl;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.json.CustomMatcherJson;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;
import ru.fenvavo.processing.stub.ProcessingServer;

/**
 * Test helper: the processing-server stand-in on a free loopback port, and the service's network
 * layer and holders set up the way ServiceDispatcher.init sets them (JSON format, "preferences").
 */
public final class ServiceTestSupport {

    static final String UUID = "test-device-0001";

    public final ProcessingServer server;
    public final Context context;

    private ServiceTestSupport(ProcessingServer server) {
        this.server = server;
        this.context = RuntimeEnvironment.getApplication();
    }

    public static ServiceTestSupport start() throws Exception {
        return start(new Properties());
    }

    public static ServiceTestSupport start(Properties settings) throws Exception {
        ServiceTestSupport environment = new ServiceTestSupport(new ProcessingServer(settings).start(0));
        environment.initNetwork(environment.server.url());
        return environment;
    }

    public void initNetwork(String url) {
        DataHolder.init(context, UUID, "preferences", null);
        SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        CurrentReaderHolder.init(preferences);
        ExternalApplicationHolder.init();
        DictionaryHolder.init();
        ServerTimeHolder.init();
        // the same maps as ServiceDispatcher.initNetworkManager
        CustomMatcherJson customMatcherJson = new CustomMatcherJson();
        Map<Class, JsonSerializer> serializers = new MapUtils<Class, JsonSerializer>().createKeysMapFromArray(
                new Class[]{TransactionMoneyType.class, ActivationType.class, CardTransTypeConv.class,
                        OperationType.class, CardReaderType.class},
                customMatcherJson::matchSerializer);
        Map<Class, JsonDeserializer> deserializers = new MapUtils<Class, JsonDeserializer>().createKeysMapFromArray(
                new Class[]{CardReaderType.class, PaymentAdviceType.class, Boolean.class, ApplicationIdentifierType.class,
                        ContactlessType.class, SystemCVMRequirement.class, CurrencySymbolPosition.class,
                        CurrencyList.class, ReceiptPrintingMode.class, AmountInputType.class},
                customMatcherJson::matchDeserializer);
        RetrofitNetworkManager.init(context, url, false, 10, 5, new ResponseProcessingStrategyImpl(),
                serializers, deserializers, preferences, ContentType.JSON, null,
                ServerChoose.API_5_0, true, null);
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
