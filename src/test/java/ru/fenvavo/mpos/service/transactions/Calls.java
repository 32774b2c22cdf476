/*
 * One Calls instance sits behind proxies for one or more callback interfaces. Every call is queued
 * as its method name followed by its arguments, and a reaction registered with on runs at once on
 * the calling thread, answering the step as the app would. The await methods take calls from the
 * queue in order and drop the ones they are not waiting for, failing at once on a failure call.
 * Each wait idles Robolectric's main looper between polls so posted work runs. Reactions must be
 * registered before the proxy reaches the library, since an earlier call finds none.
 */
package ru.fenvavo.mpos.service.transactions;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: a handler of any callback interfaces (flow handlers, result handlers, the library's
 * callback handlers) that records every call and answers the ones it was told to, as the app
 * would. Waiting runs the main looper, to which the readers and the library post.
 */
final class Calls implements InvocationHandler {

    /** Calls that report a failure; waiting for anything else stops at them. */
    private static final List<String> FAILURES = Arrays.asList("onError", "onErrorWithPossibilityToRetry",
            "onWrongApiCalled", "onTransactionDataReceivedError", "onReversalRequired", "onReaderError");

    interface Reaction {
        /**
         * Runs inside invoke; a checked exception it throws reaches the library wrapped in
         * UndeclaredThrowableException unless the interface method declares it.
         */
        void run(Object[] args) throws Exception;
    }

    /**
     * Each entry is the method name at index 0 and the call's arguments after it.
     */
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    /**
     * Keyed by name alone: overloads share one reaction, and registering a name again replaces the
     * earlier one.
     */
    private final Map<String, Reaction> reactions = new HashMap<>();

    Calls on(String method, Reaction reaction) {
        reactions.put(method, reaction);
        return this;
    }

    <T> T proxy(Class<T> type, Class<?>... more) {
        Class<?>[] types = new Class<?>[more.length + 1];
        types[0] = type;
        System.arraycopy(more, 0, types, 1, more.length);
        // All types must be interfaces and are loaded through the first type's class loader; the
        // result is cast to that first type.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), types, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods are answered here with identity semantics, so they are neither recorded
        // nor waited for.
        switch (method.getName()) {
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "Calls";
            default:
                break;
        }
        // args is null for methods without parameters, giving a record of just the name.
        Object[] record = new Object[(args == null ? 0 : args.length) + 1];
        record[0] = method.getName();
        if (args != null) {
            System.arraycopy(args, 0, record, 1, args.length);
        }
        calls.add(record);
        Reaction reaction = reactions.get(method.getName());
        if (reaction != null) {
            // The reaction gets the original arguments, without the name, and an empty array
            // instead of null.
            reaction.run(args == null ? new Object[0] : args);
        }
        // Boolean methods answer false and all others null.
        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
    }

    /** The arguments of the next call of the method (with this first argument, if given). */
    Object[] await(String method, Object... firstArgument) throws InterruptedException {
        while (true) {
            Object[] call = next(method);
            // The first argument is matched with equals, e.g. a TransactionExecutionStatus value.
            // Calls skipped on the way are dropped for good.
            if (call[0].equals(method) && (firstArgument.length == 0 || firstArgument[0].equals(call[1]))) {
                return Arrays.copyOfRange(call, 1, call.length);
            }
            // A failure call other than the one awaited ends the test; any other unwanted call is
            // ignored.
            if (FAILURES.contains(call[0])) {
                fail(method + " expected, got " + Arrays.toString(call));
            }
        }
    }

    /** The name of the first of these methods called next. */
    String awaitAny(String... methods) throws InterruptedException {
        List<String> wanted = Arrays.asList(methods);
        while (true) {
            // The list's text only serves the timeout message.
            Object[] call = next(wanted.toString());
            if (wanted.contains(call[0])) {
                return (String) call[0];
            }
            if (FAILURES.contains(call[0])) {
                fail(wanted + " expected, got " + Arrays.toString(call));
            }
        }
    }

    /** The next failure call: its name and arguments. */
    Object[] awaitFailure() throws InterruptedException {
        while (true) {
            Object[] call = next("a failure");
            // Every non-failure call before it is dropped.
            if (FAILURES.contains(call[0])) {
                return call;
            }
        }
    }

    private Object[] next(String expected) throws InterruptedException {
        // A 20 s budget for each single call, not for the whole await.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Idling runs tasks posted to the main looper, which may themselves make the calls
            // this loop is waiting for.
            shadowOf(Looper.getMainLooper()).idle();
            Object[] call = calls.poll(20, TimeUnit.MILLISECONDS);
            if (call != null) {
                return call;
            }
        }
        fail("no " + expected + " within 20 s");
        // Not reached, since fail throws; it only satisfies the compiler.
        return null;
    }
}
