/*
 * Records each JNI callback that M4PaymobHelperJavaNatives makes, in place of the Qt core, so
 * tests can check which callbacks came and with what arguments. Robolectric runs each
 * @Implementation method here instead of the static method with the same name and signature on the
 * class named in @Implements. Each one hands its name and arguments to record, which appends one
 * line of text to a shared list and echoes it to stdout. Tests clear the list between steps and
 * poll copies of it through calls while the main looper runs.
 */
package ru.quaralix.start;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Qt core's side of the JNI callbacks (a stand-in): every native callback of
 * M4PaymobHelperJavaNatives prints its name and arguments and is recorded for tests.
 */
@Implements(className = "ru.quaralix.m4.M4PaymobHelperJavaNatives")
public class ShadowM4PaymobHelperJavaNatives {

    /**
     * Static, so one list serves every test in the JVM, and entries stay until clear is called, as
     * the test's setUp does. The synchronized wrapper keeps adds made from any thread from
     * corrupting the list.
     */
    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    /** The callbacks made so far, each as "name(arg1, arg2)". */
    public static List<String> calls() {
        // Copying a synchronized list iterates over it, and that iteration must hold the list's
        // own lock. The copy is a snapshot that callers can scan while new callbacks keep
        // arriving.
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    /**
     * A single clear call is already synchronized by the wrapper, so no explicit lock is needed.
     */
    public static void clear() {
        CALLS.clear();
    }

    /**
     * Builds "name(a, b)" with arguments in call order: record("sendM4CloseDayFinish", "2",
     * "3500") gives "sendM4CloseDayFinish(2, 3500)". A null argument prints as "null", so a null
     * auth result reads "sendM4AuthResult(null)", while an empty string reads
     * "sendM4AuthResult()".
     */
    private static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        // Puts ", " before every argument except the first, so an empty args array gives "name()".
        for (int i = 0; i < args.length; i++) call.append(i == 0 ? "" : ", ").append(args[i]);
        String text = call.append(')').toString();
        CALLS.add(text);
        System.out.println("native: " + text);
    }

    @Implementation
    protected static void sendM4AuthResult(String res) {
        record("sendM4AuthResult", res);
    }

    /**
     * The second argument comes last in the text, which is why the test matches the error code
     * with endsWith(", 1001)").
     */
    @Implementation
    protected static void sendM4PayError(String err, String err2) {
        record("sendM4PayError", err, err2);
    }

    @Implementation
    protected static void sendM4PayMessage(String err) {
        record("sendM4PayMessage", err);
    }

    @Implementation
    protected static void sendM4PayFinish(String err) {
        record("sendM4PayFinish", err);
    }

    @Implementation
    protected static void sendM4PayTransactionData(String data) {
        record("sendM4PayTransactionData", data);
    }

    @Implementation
    protected static void sendBarcodeResult(String data) {
        record("sendBarcodeResult", data);
    }

    @Implementation
    protected static void sendM4CardData(String data) {
        record("sendM4CardData", data);
    }

    @Implementation
    protected static void sendM4PayCancelError(String desc) {
        record("sendM4PayCancelError", desc);
    }

    @Implementation
    protected static void sendM4PayCancelMessage(String desc) {
        record("sendM4PayCancelMessage", desc);
    }

    @Implementation
    protected static void sendM4PayCancelFinish(String desc) {
        record("sendM4PayCancelFinish", desc);
    }

    @Implementation
    protected static void sendM4PayCancelTransactionData(String data) {
        record("sendM4PayCancelTransactionData", data);
    }

    @Implementation
    protected static void sendM4RevertError(String desc) {
        record("sendM4RevertError", desc);
    }

    @Implementation
    protected static void sendM4RevertFinish(String desc) {
        record("sendM4RevertFinish", desc);
    }

    @Implementation
    protected static void sendM4RevertMessage(String desc) {
        record("sendM4RevertMessage", desc);
    }

    @Implementation
    protected static void sendM4RevertTransactionData(String data) {
        record("sendM4RevertTransactionData", data);
    }

    @Implementation
    protected static void sendM4CloseDayError(String desc) {
        record("sendM4CloseDayError", desc);
    }

    /**
     * Both counts arrive as strings and are recorded in order: the number of operations, then the
     * sum.
     */
    @Implementation
    protected static void sendM4CloseDayFinish(String totalTransactions, String totalAmount) {
        record("sendM4CloseDayFinish", totalTransactions, totalAmount);
    }

    @Implementation
    protected static void sendM4LoadKeysError(String desc) {
        record("sendM4LoadKeysError", desc);
    }

    @Implementation
    protected static void sendM4LoadKeysFinish(String result) {
        record("sendM4LoadKeysFinish", result);
    }

    @Implementation
    protected static void sendM4LoadKeysMessage(String desc) {
        record("sendM4LoadKeysMessage", desc);
    }

    /**
     * The boolean is boxed by the varargs call, so the text reads
     * "sendM4CheckConnectionResult(true)" or "(false)".
     */
    @Implementation
    protected static void sendM4CheckConnectionResult(boolean isSuccessful) {
        record("sendM4CheckConnectionResult", isSuccessful);
    }

    @Implementation
    protected static void sendPrinterInitResult(String result) {
        record("sendPrinterInitResult", result);
    }

    @Implementation
    protected static void sendPrinterVersion(String version) {
        record("sendPrinterVersion", version);
    }

    @Implementation
    protected static void sendCheckSdkServiceInstalledResult(String result) {
        record("sendCheckSdkServiceInstalledResult", result);
    }

    @Implementation
    protected static void sendServiceVersionResult(String version) {
        record("sendServiceVersionResult", version);
    }

    @Implementation
    protected static void sendSdCardPath(String sdCardPath) {
        record("sendSdCardPath", sdCardPath);
    }

    @Implementation
    protected static void sendLogMessage(String logMessage) {
        record("sendLogMessage", logMessage);
    }
}
