/*
 * Stand-in for com.vanstone.vm20sdk.struct.EMV_TERM_PARAM of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * parameters of the contact EMV kernel. Only the fields the app uses.
 */
package com.vanstone.vm20sdk.struct;

public class EMV_TERM_PARAM {
    public byte[] Capability = new byte[3];
    public byte[] ExCapability = new byte[5];
    public byte GetDataPIN;
    public byte SupportPSESel;
}
