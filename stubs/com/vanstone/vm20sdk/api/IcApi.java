/*
 * Stand-in for com.vanstone.vm20sdk.api.IcApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * the chip card slot (a chip card is presented by vanstone.card.type=chip, see com.vanstone.trans.api.EmvApi). Only the members the app calls.
 */
package com.vanstone.vm20sdk.api;

public class IcApi {

    /** Powers the card in the slot: 0 when a chip card is there, else -20 (reset error). */
    public int IccInit_Api(int slot, int vcc, byte[] atr, short[] atrLen) {
        return IccDetect_Api(slot) == 0 ? 0 : -20;
    }

    /** 0 when a chip card is in the slot, else -1. */
    public int IccDetect_Api(int slot) {
        int[] type = new int[1];
        return com.vanstone.trans.api.EmvApi.DetectCard_Api(0, type) == 0 && type[0] == com.vanstone.trans.api.EmvApi.CARD_IC ? 0 : -1;
    }
}
