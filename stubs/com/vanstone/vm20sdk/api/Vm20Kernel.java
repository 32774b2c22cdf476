/*
 * Stand-in helper (no counterpart in the Vanstone VM20 SDK): the transaction state the VM20 kernel
 * stand-ins (CommonApi, EmvApi, PaypassApi, PaywaveApi) share: terminal parameters, the amount and
 * the PED. The card and the EMV work itself go through the card/kernel model of
 * com.vanstone.trans.api.EmvApi, which reads the presented card from the vanstone.card.* settings.
 */
package com.vanstone.vm20sdk.api;

import com.vanstone.trans.api.PedKeyStore;
import com.vanstone.vm20sdk.struct.COMMON_TERMINAL_PARAM;
import com.vanstone.vm20sdk.struct.EMV_TERM_PARAM;

import java.util.ArrayList;
import java.util.List;

final class Vm20Kernel {
    static final PedKeyStore PED = new PedKeyStore();
    /** The working key slot of the reader's PIN key. */
    static final int PIN_KEY_INDEX = 1;
    static final COMMON_TERMINAL_PARAM COMMON = new COMMON_TERMINAL_PARAM();
    static final EMV_TERM_PARAM EMV = new EMV_TERM_PARAM();
    static long amount;
    /** AID (hex) of the application the card was selected with, and the CVM limits by AID. */
    static String selectedAid;
    static final java.util.Map<String, Long> CVM_LIMITS = new java.util.HashMap<>();

    static {
        COMMON.CountryCode = new byte[]{0x06, 0x43};
        COMMON.TransCurrCode = new byte[]{0x06, 0x43};
        EMV.Capability = new byte[]{(byte) 0xE0, (byte) 0xF0, (byte) 0xC8};
    }

    private Vm20Kernel() {
    }

    /** The amount from its 6-byte BCD form. */
    static synchronized void setAmount(byte[] bcd) {
        amount = Long.parseLong(com.vanstone.utils.CommonConvert.bcdToASCString(bcd).replaceAll("[^0-9]", "0"));
    }

    /** Starts a transaction in the card model and selects the card's application (the first). */
    static synchronized int startAndSelect() {
        int rv = com.vanstone.trans.api.EmvApi.EmvInitTrans_Api(COMMON.TransType, amount, COMMON.TransCurrCode,
                COMMON.CountryCode, EMV.Capability);
        if (rv != 0) {
            return rv;
        }
        List<String> aids = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        rv = com.vanstone.trans.api.EmvApi.EmvAppSelect_Api(aids, labels);
        selectedAid = rv < 0 ? null : aids.get(0);
        return rv < 0 ? rv : 0;
    }

    /** Records the contactless CVM-required limit (minor units) of an application. */
    static synchronized void setCvmLimit(byte[] aid, int aidLen, long limit) {
        CVM_LIMITS.put(com.vanstone.utils.CommonConvert.bcdToASCString(java.util.Arrays.copyOf(aid, aidLen)), limit);
    }

    /** Whether the amount is above the CVM-required limit of the selected application. */
    static synchronized boolean aboveCvmLimit() {
        Long limit = selectedAid == null ? null : CVM_LIMITS.get(selectedAid);
        return limit != null && amount > limit;
    }

    /** Whether the card's CVM list (8E) asks for online PIN (CVM code 02). */
    static boolean cardAsksOnlinePin() {
        byte[] buf = new byte[256];
        int[] len = new int[1];
        if (com.vanstone.trans.api.EmvApi.EmvGetTLV_Api(0x8E, buf, len) != 0) {
            return false;
        }
        for (int i = 8; i + 1 < len[0]; i += 2) {
            if ((buf[i] & 0x3F) == 0x02) {
                return true;
            }
        }
        return false;
    }

    /** Online PIN on the reader's keypad: the encrypted ISO 9564-0 block under working key keyIndex. */
    static int enterPin(int keyIndex, int min, int max, byte[] pinBlockOut) {
        byte[] key = PED.workingKey(keyIndex);
        if (key == null) {
            return PedKeyStore.ERR_NO_KEY;
        }
        String[] pin = new String[1];
        int rv = PedKeyStore.readPin(min, max, pin);
        if (rv != 0) {
            return rv;
        }
        byte[] buf = new byte[16];
        int[] len = new int[1];
        com.vanstone.trans.api.EmvApi.EmvGetTLV_Api(0x5A, buf, len);
        String pan = com.vanstone.utils.CommonConvert.bcdToASCString(java.util.Arrays.copyOf(buf, len[0])).replace("F", "");
        System.arraycopy(PedKeyStore.pinBlock(key, pin[0], pan), 0, pinBlockOut, 0, 8);
        return 0;
    }
}
