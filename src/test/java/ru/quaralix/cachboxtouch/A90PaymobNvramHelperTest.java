/*
 * Checks the NVRAM helper against a file-backed memory whose path and size come from system
 * properties set before each test; here the size is 1024 bytes. Writes, and reads through
 * readEeprom2, stop at the end of the memory and return the count actually moved. The byte-wise
 * readEeprom instead returns an empty array as soon as any requested byte lies past the end.
 */
package ru.quaralix.cachboxtouch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class A90PaymobNvramHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Each test gets a fresh temporary file, so data written in one test can never be read in
        // another.
        System.setProperty("vanstone.nvram.file", new File(tmp.getRoot(), "nvram.bin").getPath());
        System.setProperty("vanstone.nvram.size", "1024");
    }

    @After
    public void tearDown() {
        System.clearProperty("vanstone.nvram.file");
        System.clearProperty("vanstone.nvram.size");
    }

    private static byte[] data(int len) {
        byte[] data = new byte[len];
        // Byte i is i * 7 + 1 wrapped to a byte, so neighbouring offsets hold different values and
        // a read from a shifted offset would not match.
        for (int i = 0; i < len; i++) data[i] = (byte) (i * 7 + 1);
        return data;
    }

    @Test
    public void writtenBytesReadBack() {
        byte[] data = data(300);
        assertEquals(300, A90PaymobNvramHelper.writeEeprom(100, data));
        byte[] buffer = new byte[300];
        assertEquals(300, A90PaymobNvramHelper.readEeprom2(100, 300, buffer));
        assertArrayEquals(data, buffer);
        // Offset 350 lies 250 bytes into the block written at 100, so the ten bytes read are
        // data[250..259].
        assertArrayEquals(Arrays.copyOfRange(data, 250, 260), A90PaymobNvramHelper.readEeprom(350, 10));
    }

    @Test
    public void readsAndWritesStopAtTheEndOfTheNvram() {
        byte[] data = data(300);
        // Only the 24 bytes up to the end (1024) are written; the later chunks write nothing.
        assertEquals(24, A90PaymobNvramHelper.writeEeprom(1000, data));
        // A null source writes nothing and returns 0 rather than failing.
        assertEquals(0, A90PaymobNvramHelper.writeEeprom(0, null));

        // The first chunk reads 24 bytes, the next finds nothing: the bytes read are returned.
        byte[] buffer = new byte[200];
        assertEquals(24, A90PaymobNvramHelper.readEeprom2(1000, 200, buffer));
        assertArrayEquals(Arrays.copyOf(data, 24), Arrays.copyOf(buffer, 24));

        // Byte-wise reading: one byte past the end spoils the whole read.
        assertArrayEquals(Arrays.copyOfRange(data, 20, 24), A90PaymobNvramHelper.readEeprom(1020, 4));
        assertArrayEquals(new byte[0], A90PaymobNvramHelper.readEeprom(1020, 5));
        // A zero length also gives an empty array.
        assertArrayEquals(new byte[0], A90PaymobNvramHelper.readEeprom(0, 0));
    }
}
