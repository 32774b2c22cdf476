package ru.fenvavo.asinalib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import ru.fenvavo.asinalib.bluetooth.BluetoothItem;
import ru.fenvavo.asinalib.utils.dukpt.Dukpt;
import ru.fenvavo.asinalib.utils.dukpt.Util;

/**
 * Rules of the Bluetooth reader library's helpers: DUKPT key derivation and triple DES, the
 * version buffer records, track block padding, amounts, PAN masking and the reader filter.
 */
public class ReaderUtilsTest {

    private static final byte[] BDK = hex("0123456789ABCDEFFEDCBA9876543210");

    @Test
    public void dukptDerivesTheX924KeysAndTripleDesUsesThem() throws Exception {
        // ANSI X9.24-1 test values: IPEK, and the data keys of transaction counters 1 and 2.
        byte[] ipek = Dukpt.generateIPEK(hex("FFFF9876543210E00000"), BDK);
        assertArrayEquals(hex("6AC292FAA1315B4D858AB3A3D7D5933A"), ipek);
        assertArrayEquals(hex("448D3F076D8304036A55A3D7E0055A78"),
                Dukpt.getDatakey(hex("FFFF9876543210E00001"), ipek, Dukpt.Variant.DATA));
        assertArrayEquals(hex("F1BE73B36135C5C26CF937D50ABBE5AF"),
                Dukpt.getDatakey(hex("FFFF9876543210E00002"), ipek, Dukpt.Variant.DATA));
        // The IPEK does not depend on the counter.
        assertArrayEquals(ipek, Dukpt.generateIPEK(hex("FFFF9876543210E00002"), BDK));

        // Double-length triple DES: the check value of the test key, and CBC chaining.
        byte[] ecb = Dukpt.tdesEnc(new byte[8], BDK, TripleDesUtils.EncryptType.TripleDes,
                TripleDesUtils.EncryptMode.ECB, TripleDesUtils.EncryptPadding.NoPadding);
        assertArrayEquals(hex("08D7B4"), Arrays.copyOf(ecb, 3));
        byte[] cbc = Dukpt.tdesEnc(new byte[16], BDK, TripleDesUtils.EncryptType.TripleDes,
                TripleDesUtils.EncryptMode.CBC, TripleDesUtils.EncryptPadding.NoPadding);
        assertArrayEquals(ecb, Arrays.copyOf(cbc, 8));
        assertNotEquals(hexOf(ecb), hexOf(Arrays.copyOfRange(cbc, 8, 16)));
    }

    @Test
    public void versionRecordsAreReadInOrderAndATruncatedRecordIsNotRead() {
        TlvParser parser = new TlvParser();
        // flag "P1", length 3, "1.2"; flag "F2", length 1, "7"; then a record cut short.
        parser.init(new byte[]{'P', '1', 3, '1', '.', '2', 'F', '2', 1, '7', 'X', 'Y', 5, 'a'});
        byte[] flag = new byte[2];
        byte[] value = new byte[20];
        assertEquals(3, parser.parse(2, 1, flag, value));
        assertEquals("P1", new String(flag));
        assertEquals("1.2", new String(value, 0, 3));
        assertEquals(0, value[3]);
        assertEquals(1, parser.parse(2, 1, flag, value));
        assertEquals("F2", new String(flag));
        assertEquals("7", new String(value, 0, 1));
        assertEquals(0, value[1]);
        assertEquals(-1, parser.parse(2, 1, flag, value));
        assertEquals("F2", new String(flag));
    }

    @Test
    public void trackBlocksAmountsPansAndReaderNamesFollowTheirFormats() {
        // The track block is padded with zeros to whole 8-byte blocks for CBC without padding.
        byte[] block = Util.concat(8, new byte[]{0x25}, "B4111".getBytes(), new byte[]{0x3F});
        assertEquals(8, block.length);
        assertEquals(0, block[7]);
        assertEquals(16, Util.concat(8, new byte[8], new byte[1]).length);

        assertEquals("000000015000", AmountUtils.getCorrectLengthAmount(15000));
        assertEquals("411111******1111", MaskUtils.maskPan("4111111111111111FFF"));
        assertEquals("4111", MaskUtils.maskPan("4111"));

        DeviceFilter filter = new DeviceFilter();
        assertTrue(filter.checkDevice(new BluetoothItem("VM20-1234", "00:11:22:33:44:55")));
        assertTrue(filter.checkDevice(new BluetoothItem("Aisino reader", "00:11:22:33:44:56")));
        assertFalse(filter.checkDevice(new BluetoothItem("Headset", "00:11:22:33:44:57")));
        assertFalse(filter.checkDevice(new BluetoothItem(null, "00:11:22:33:44:58")));
    }

    private static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    private static String hexOf(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }
}
