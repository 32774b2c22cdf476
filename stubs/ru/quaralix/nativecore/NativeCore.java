// Stand-in for the part of the Qt (C++) native core that calls the app's Java entry points over JNI.
// It reads typed commands, one a line, calls the static Java method each names and prints what it
// returns. Format of a line:
//   Class.method arg1 arg2 ...   a static method; Class is a simple name from PACKAGES or a full name;
//                                args are split on white space, "double quotes" keep spaces (\" and
//                                \\ inside them stand for " and \), byte[]
//                                args are hex; Context/Activity parameters are handed in by the host;
//                                of a method's forms, the first the args convert to is called
//   wait MS                      lets the app run for MS milliseconds (callbacks, posted work)
//   set NAME VALUE               sets a system property (device stand-ins read their input there)
//   # ...                        a comment; ${NAME} is replaced by a system property's value
package ru.quaralix.nativecore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NativeCore {

    /** What the Android host gives the core: the objects it hands to the Java side, and time. */
    public interface Host {
        /** An object of an injected parameter type (a Context, an Activity), or null if none. */
        Object inject(Class<?> type);

        /** Runs the app's pending work for the given time. */
        void settle(long millis);
    }

    static final String[] PACKAGES = {"ru.quaralix.common.", "ru.quaralix.cachboxtouch.",
            "ru.quaralix.m4.", "ru.quaralix.activity.", ""};

    private static final Pattern VAR = Pattern.compile("\\$\\{([^}]+)}");

    private final Host host;
    private final PrintStream out;

    public NativeCore(Host host, PrintStream out) {
        this.host = host;
        this.out = out;
    }

    public void run(BufferedReader reader) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            try {
                Object result = execute(line);
                if (result != NO_RESULT) out.println("< " + format(result));
            } catch (InvocationTargetException e) {
                out.println("! " + e.getCause());
            } catch (Exception e) {
                out.println("! " + e);
            }
            host.settle(0);
        }
    }

    private static final Object NO_RESULT = new Object();

    /** Runs one command line and returns what the called method returned. */
    public Object execute(String line) throws Exception {
        List<String> words = split(substitute(line));
        String head = words.get(0);
        if (head.equals("wait")) {
            host.settle(Long.parseLong(words.get(1)));
            return NO_RESULT;
        }
        if (head.equals("set")) {
            System.setProperty(words.get(1), words.size() > 2 ? words.get(2) : "");
            return NO_RESULT;
        }
        int dot = head.lastIndexOf('.');
        Class<?> type = findClass(head.substring(0, dot));
        String name = head.substring(dot + 1);
        List<String> args = words.subList(1, words.size());
        NumberFormatException unfit = null;
        for (Method method : type.getDeclaredMethods()) {
            if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers())) continue;
            Object[] values;
            try {
                values = convert(method.getParameterTypes(), args);
            } catch (NumberFormatException e) {
                // this form's parameters don't fit the arguments: another form may
                unfit = e;
                continue;
            }
            if (values == null) continue;
            method.setAccessible(true);
            Object result = method.invoke(null, values);
            return method.getReturnType() == void.class ? NO_RESULT : result;
        }
        if (unfit != null) throw unfit;
        throw new NoSuchMethodException(head + " with " + args.size() + " argument(s)");
    }

    private static Class<?> findClass(String name) throws ClassNotFoundException {
        for (String pkg : PACKAGES) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new ClassNotFoundException(name);
    }

    private Object[] convert(Class<?>[] types, List<String> args) {
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            Object injected = types[i].isPrimitive() || types[i] == String.class || types[i] == byte[].class
                    ? null : host.inject(types[i]);
            if (injected != null) {
                values[i] = injected;
            } else if (next < args.size()) {
                values[i] = parse(types[i], args.get(next++));
            } else {
                return null;
            }
        }
        return next == args.size() ? values : null;
    }

    static Object parse(Class<?> type, String text) {
        if (type == int.class || type == Integer.class) return Integer.parseInt(text);
        if (type == long.class || type == Long.class) return Long.parseLong(text);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
        if (type == double.class || type == Double.class) return Double.parseDouble(text);
        if (type == float.class || type == Float.class) return Float.parseFloat(text);
        if (type == short.class || type == Short.class) return Short.parseShort(text);
        if (type == byte.class || type == Byte.class) return (byte) Integer.parseInt(text, 16);
        if (type == byte[].class) return hex(text);
        return text;
    }

    static byte[] hex(String text) {
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    public static String format(Object value) {
        if (value instanceof byte[]) {
            StringBuilder sb = new StringBuilder();
            for (byte b : (byte[]) value) sb.append(String.format("%02X", b));
            return sb.toString();
        }
        if (value instanceof Object[]) return Arrays.toString((Object[]) value);
        return String.valueOf(value);
    }

    private static String substitute(String line) {
        Matcher m = VAR.matcher(line);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(System.getProperty(m.group(1), "")));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("\"((?:\\\\.|[^\"\\\\])*)\"|(\\S+)").matcher(line);
        while (m.find()) words.add(m.group(1) != null ? m.group(1).replaceAll("\\\\(.)", "$1") : m.group(2));
        return words;
    }
}
