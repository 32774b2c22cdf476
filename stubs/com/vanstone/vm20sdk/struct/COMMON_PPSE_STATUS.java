/*
 * Stand-in for com.vanstone.vm20sdk.struct.COMMON_PPSE_STATUS of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * the result of selecting the contactless PPSE (the kernel the card asks for). Only the fields the app uses.
 */
package com.vanstone.vm20sdk.struct;

public class COMMON_PPSE_STATUS {
    public byte[] AID = new byte[16];
    public byte AidLen;
}
