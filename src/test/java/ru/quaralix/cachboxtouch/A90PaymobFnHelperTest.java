/*
 * Exercises the fiscal-drive port helper against a drive whose behaviour is steered by system
 * properties. vanstone.fn.present set to false makes the drive absent, vanstone.fn.answer.<frame
 * in hex> gives the answer to one frame, and vanstone.fn.answer gives the answer to any frame.
 * exec answers only while the port is open. The open state is static and carries over between
 * calls, so tearDown clears the properties and closes the port before the next test.
 */
package ru.quaralix.cachboxtouch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vanstone.trans.api.constants.GlobalConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class A90PaymobFnHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        System.clearProperty("vanstone.fn.present");
        System.clearProperty("vanstone.fn.answer.0400010030");
        System.clearProperty("vanstone.fn.answer");
        // closePort1 resets the static open state, so no test starts with the port left open by
        // another.
        A90PaymobFnHelper.closePort1();
    }

    @Test
    public void opensThePortExecutesACommandAndCloses() {
        // The key suffix is the command frame in hex, 04 00 01 00 30, which matches the frame
        // passed to exec below; the value is the answer, also in hex.
        System.setProperty("vanstone.fn.answer.0400010030", "04030000112233");
        A90PaymobFnHelper.init_1(context);
        // init_1 points the library's application directory at the app's files directory.
        assertEquals(context.getFilesDir().getAbsolutePath(), GlobalConstants.CurAppDir);
        assertTrue(A90PaymobFnHelper.openPort(context));
        assertArrayEquals(new byte[]{4, 3, 0, 0, 0x11, 0x22, 0x33},
                A90PaymobFnHelper.exec(new byte[]{4, 0, 1, 0, 0x30}, 7));
        assertTrue(A90PaymobFnHelper.closePort());
        A90PaymobFnHelper.apiExit(context);
    }

    @Test
    public void execAndPortRules() {
        // Never opened: closing does not touch the drive.
        assertTrue(A90PaymobFnHelper.closePort1());

        // No drive: the open fails, but the port counts as opened, so the close goes to the drive
        // (which refuses: nothing is open).
        System.setProperty("vanstone.fn.present", "false");
        assertFalse(A90PaymobFnHelper.openPort1(context));
        assertFalse(A90PaymobFnHelper.closePort1());

        System.clearProperty("vanstone.fn.present");
        assertTrue(A90PaymobFnHelper.openPort1(context));
        // The drive echoes a frame it has no answer for; no data gives no answer.
        assertArrayEquals(new byte[]{4, 1, 2}, A90PaymobFnHelper.exec(new byte[]{4, 1, 2}, 0));
        assertArrayEquals(new byte[0], A90PaymobFnHelper.exec(null, 0));
        // An answer longer than the 2048-byte buffer is cut to it.
        StringBuilder big = new StringBuilder();
        for (int i = 0; i < 3000; i++) big.append("AB");
        System.setProperty("vanstone.fn.answer", big.toString());
        // 3000 repetitions of "AB" make 6000 hex digits, which is 3000 bytes; that exceeds 2048,
        // so the result is cut to the buffer length.
        assertEquals(2048, A90PaymobFnHelper.exec(new byte[]{4}, 0).length);
        assertTrue(A90PaymobFnHelper.closePort1());
        // A closed port answers nothing.
        System.clearProperty("vanstone.fn.answer");
        assertArrayEquals(new byte[0], A90PaymobFnHelper.exec(new byte[]{4, 1, 2}, 0));
    }
}
