/*
 * Stand-in for com.vanstone.vm20sdk.struct.EMV_APPLIST of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * an application of the contact EMV kernel. Only the fields the app uses.
 */
package com.vanstone.vm20sdk.struct;

public class EMV_APPLIST {
    public byte[] AID = new byte[16];
    public byte AidLen;
    public byte[] Version = new byte[2];
    public byte SelFlag;
    public byte FloorLimitCheck;
    public int FloorLimit;
    public byte[] RiskManData = new byte[10];
    public byte[] TACDefault = new byte[5];
    public byte[] TACDenial = new byte[5];
    public byte[] TACOnline = new byte[5];
}
