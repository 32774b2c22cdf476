/*
 * Static helpers shared by the hardware tests: a90 prepares an A90 environment and must be called
 * before a HardwareModuleImpl is built, and await pumps the main looper until a condition holds.
 * hex, bytes, des3 and kcv build and check test keys. Key material moves between them as
 * upper-case hex strings and is turned into bytes only for encryption.
 */
package ru.fenvavo.mpos.service.hardware;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryHolder;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the hardware tests share: the A90 set up as the service dispatcher sets it up, waiting on
 * the main looper for device answers, and hex/3DES helpers for key checks.
 */
public final class HardwareTestSupport {

    private HardwareTestSupport() {
    }

    /** The device is an A90; the holders the service dispatcher starts are started. */
    public static Context a90() {
        // ShadowBuild's model is global for the run, so callers reset it in their tearDown.
        ShadowBuild.setModel("AISINO A90");
        Context context = RuntimeEnvironment.getApplication();
        DictionaryHolder.init();
        // The holders read the app's private preferences file named "preferences".
        CurrentReaderHolder.init(context.getSharedPreferences("preferences", Context.MODE_PRIVATE));
        return context;
    }

    public static TerminalConfiguration terminalConfiguration() {
        return new TerminalConfiguration.Builder().build();
    }

    /** Runs the main looper until the condition holds (at most about five seconds). */
    public static void await(BooleanSupplier done) {
        // At most 500 rounds of idling plus a 10 ms sleep, about five seconds; a condition that is
        // already true returns without idling the looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep is skipped once the condition holds, so a quick answer costs no extra
            // wait.
            if (!done.getAsBoolean()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (!done.getAsBoolean()) {
            // fail throws an AssertionError, so callers never carry on without an answer.
            fail("no answer from the device");
        }
    }

    public static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            // %02X on a byte always gives two upper-case digits, e.g. -1 becomes "FF".
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }

    public static byte[] bytes(String hex) {
        // Two hex digits make one byte; an odd trailing digit is ignored.
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            // parseInt gives 0 to 255 and the cast wraps it, e.g. "FF" becomes -1.
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /** Double-length 3DES-ECB encryption, as keys are wrapped and check values made. */
    public static byte[] des3(String keyHex, byte[] data) {
        try {
            byte[] k = bytes(keyHex);
            // DESede needs 24 bytes, so a 16-byte key K1K2 is laid out as K1K2K1; a key shorter
            // than 32 hex digits throws, and the error comes out as an IllegalStateException.
            byte[] k24 = new byte[24];
            System.arraycopy(k, 0, k24, 0, 16);
            System.arraycopy(k, 0, k24, 16, 8);
            // Without padding, the data length must be a multiple of eight bytes.
            Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k24, "DESede"));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Key check value: the first three bytes of the key's encryption of zeros. */
    public static String kcv(String keyHex) {
        // Eight zero bytes encrypt to 16 hex digits, and only the first six, three bytes, are
        // kept.
        return hex(des3(keyHex, new byte[8])).substring(0, 6);
    }
}
