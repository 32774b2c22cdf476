/*
 * Plays a client of any callback interface through dynamic proxies. as() builds a proxy whose
 * calls all go to invoke, which stores the call's text and its arguments at the same index of two
 * lists and then runs the reaction registered with on() for that method name. Tests then read
 * calls(), look up arguments with args(), or block in await(), which idles the main looper so
 * callbacks posted to it are delivered. Reactions run on the thread that made the callback, inside
 * it, so a reaction that starts the next library step runs before the callback returns.
 */
package ru.fenvavo.mpos.library;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A client's callback handler of any of the library's callback interfaces, for tests: every call
 * is recorded as "name(arg, ...)", and a reaction can be set per method name (the client's next
 * step, as an app would make it).
 */
final class Callbacks implements InvocationHandler {

    interface Reaction {
        /**
         * A checked exception a reaction throws that the interface method does not declare reaches
         * the library wrapped in UndeclaredThrowableException.
         */
        void run(Object[] args) throws Exception;
    }

    /**
     * Synchronized because callbacks can arrive on other threads; a call's text and its arguments
     * share one index.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final List<Object[]> arguments = Collections.synchronizedList(new ArrayList<Object[]>());
    /**
     * One reaction per method name: a second on() for the same name replaces the first, and
     * overloads share it.
     */
    private final Map<String, Reaction> reactions = new HashMap<>();

    Callbacks on(String method, Reaction reaction) {
        reactions.put(method, reaction);
        return this;
    }

    @SuppressWarnings("unchecked")
    <T> T as(Class<T> type, Class<?>... more) {
        Class<?>[] types = new Class<?>[more.length + 1];
        types[0] = type;
        System.arraycopy(more, 0, types, 1, more.length);
        // The first type's class loader must see every listed interface, or the proxy cannot be
        // built.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), types, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object's methods are not recorded: equality and hash are by identity, and toString shows
        // the calls so far.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "Callbacks" + calls;
            }
        }
        // Methods without parameters give null args; an empty array keeps the loop and the
        // reaction simple.
        Object[] given = args == null ? new Object[0] : args;
        StringBuilder text = new StringBuilder(method.getName()).append('(');
        for (int i = 0; i < given.length; i++) {
            text.append(i == 0 ? "" : ", ").append(describe(given[i]));
        }
        arguments.add(given);
        calls.add(text.append(')').toString());
        // The reaction runs after recording, so it can already find its own call in calls().
        Reaction reaction = reactions.get(method.getName());
        if (reaction != null) {
            reaction.run(given);
        }
        // Default results: false for boolean, 0 for other primitives, null for objects and void.
        Class<?> returned = method.getReturnType();
        if (returned == boolean.class) return false;
        if (returned.isPrimitive() && returned != void.class) return 0;
        return null;
    }

    /** A result (anything with a result type) is shown by its type and description; else toString. */
    private static String describe(Object value) {
        if (value != null) {
            try {
                // Anything with both getResultType and getDescription prints as "type
                // description", e.g. "SUCCESSFUL null"; lacking either, the reflective call throws
                // and the fallback applies.
                Object type = value.getClass().getMethod("getResultType").invoke(value);
                Object description = value.getClass().getMethod("getDescription").invoke(value);
                return type + " " + description;
            } catch (ReflectiveOperationException notAResult) {
                // described below
            }
        }
        // Arrays print their elements; anything else goes through String.valueOf, so null prints
        // "null".
        if (value instanceof Object[]) {
            return Arrays.toString((Object[]) value);
        }
        return String.valueOf(value);
    }

    List<String> calls() {
        // Iterating a synchronized list needs its lock, so the copy is made under it and callers
        // get a snapshot.
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The arguments of the first call so named. */
    Object[] args(String method) {
        synchronized (calls) {
            for (int i = 0; i < calls.size(); i++) {
                // Matching on name plus "(" keeps "onCompleted" from matching
                // "onCompletedPrinting"; null when there is no such call.
                if (calls.get(i).startsWith(method + "(")) {
                    return arguments.get(i);
                }
            }
        }
        return null;
    }

    /** Waits, running the main looper, for the first call whose text starts so; returns it. */
    String await(String prefix) throws InterruptedException {
        // Polls for up to 20 seconds: each round idles the main looper, scans a snapshot and
        // sleeps 20 ms; on timeout the test fails, listing every call.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String call : calls()) {
                if (call.startsWith(prefix)) {
                    return call;
                }
            }
            Thread.sleep(20);
        }
        fail("no " + prefix + " among " + calls());
        return null;
    }
}
