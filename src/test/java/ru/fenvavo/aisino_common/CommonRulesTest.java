package ru.fenvavo.aisino_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.MessageDigest;

import org.junit.Test;

import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * Rules the controllers rest on: the CA public key check sum and consistency check, and the hand-over
 * of a value from the UI to a waiting controller thread.
 */
public class CommonRulesTest {

    private static final String MODULUS = "C1A2B3C4D5E6F7080102030405060708";

    @Test
    public void publicKeyCheckSumIsTheSha1OfRidIndexModulusAndExponent() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(hex("A000000003" + "92" + MODULUS + "03"));
        PublicKey key = new PublicKey("A000000003", "92", MODULUS, "03", null);
        assertEquals(toHex(digest), key.generateCheckSum());

        assertTrue(key.checkDataConsistency());
        assertTrue(new PublicKey("A000000003", "92", MODULUS, "03", toHex(digest)).checkDataConsistency());
        // A check sum of another key, a short RID or a modulus that is not hex are refused.
        assertFalse(new PublicKey("A000000003", "93", MODULUS, "03", toHex(digest)).checkDataConsistency());
        assertFalse(new PublicKey("A0000003", "92", MODULUS, "03", null).checkDataConsistency());
        assertFalse(new PublicKey("A000000003", "92", "XYZ1", "03", null).checkDataConsistency());
    }

    @Test
    public void waitingThreadGetsTheValueOrGivesUpAfterItsTimeout() throws Exception {
        SynchronizeUtils.Synchronization<Integer> unanswered = new SynchronizeUtils.Synchronization<>();
        long start = System.currentTimeMillis();
        assertNull(unanswered.loop(100));
        assertTrue(System.currentTimeMillis() - start >= 100);

        SynchronizeUtils.Synchronization<Integer> answered = new SynchronizeUtils.Synchronization<>();
        Thread ui = new Thread(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            answered.unlockAndReturnValue(2);
        });
        ui.start();
        assertEquals(Integer.valueOf(2), answered.loop(5000));
        // Once unlocked, later waits return the value at once.
        assertEquals(Integer.valueOf(2), answered.loop());
    }

    private static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }
}
