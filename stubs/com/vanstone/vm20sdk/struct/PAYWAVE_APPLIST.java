/*
 * Stand-in for com.vanstone.vm20sdk.struct.PAYWAVE_APPLIST of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * an application of the payWave (Visa contactless) kernel. Only the fields the app uses.
 */
package com.vanstone.vm20sdk.struct;

public class PAYWAVE_APPLIST {
    public byte[] AID = new byte[16];
    public byte AidLen;
    public byte SelFlag;
    public int TransLimit;
    public int CVMLimit;
    public int FloorLimit;
    public int TermFloorLimit;
    public byte bStatusCheck;
    public byte bZeroAmtCheck;
    public byte ZeroAmtCheckOpt;
    public byte bTransLimitCheck;
    public byte bCVMLimitCheck;
    public byte bFloorLimitCheck;
    public byte bHasFloorLimit;
}
