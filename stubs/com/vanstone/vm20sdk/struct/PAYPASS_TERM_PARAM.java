/*
 * Stand-in for com.vanstone.vm20sdk.struct.PAYPASS_TERM_PARAM of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * parameters of the PayPass kernel. Only the fields the app uses.
 */
package com.vanstone.vm20sdk.struct;

public class PAYPASS_TERM_PARAM {
    public byte CardDataInputCapability;
    public byte SecurityCapability;
    public byte[] ExCapability = new byte[5];
}
