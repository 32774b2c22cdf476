/*
 * Stand-in for com.vanstone.vm20sdk.api.PiccApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * the contactless (PICC) reader (a card is presented by vanstone.card.type=contactless). Only the members the app calls.
 */
package com.vanstone.vm20sdk.api;

public class PiccApi {
    public int PiccOpen_Api() {
        return 0;
    }

    public int PiccClose_Api() {
        return 0;
    }

    /** 0 when a contactless card is in the field (type 'A' in cardType[0]), else -1. */
    public int PiccCheck_Api(int mode, byte[] cardType, byte[] serialNumber) {
        int[] type = new int[1];
        if (com.vanstone.trans.api.EmvApi.DetectCard_Api(0, type) != 0 || type[0] != com.vanstone.trans.api.EmvApi.CARD_PICC) {
            return -1;
        }
        if (cardType != null && cardType.length > 0) {
            cardType[0] = 'A';
        }
        return 0;
    }

    /** 0 once the card has left the field, else -1. */
    public int PiccRemove_Api() {
        return PiccCheck_Api(0, null, null) == 0 ? -1 : 0;
    }
}
