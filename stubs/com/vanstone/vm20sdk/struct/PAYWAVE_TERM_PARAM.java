/*
 * Stand-in for com.vanstone.vm20sdk.struct.PAYWAVE_TERM_PARAM of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * parameters of the payWave kernel (per-scheme limits CA/CB and the TTQ). Only the fields the app uses.
 */
package com.vanstone.vm20sdk.struct;

public class PAYWAVE_TERM_PARAM {
    public byte[] TTQ = new byte[4];
    public int CA_TransLimit;
    public int CA_CVMLimit;
    public int CA_FloorLimit;
    public byte CA_bTransLimitCheck;
    public byte CA_bCVMLimitCheck;
    public byte CA_bFloorLimitCheck;
    public byte[] CA_TTQ = new byte[4];
    public int CB_TransLimit;
    public int CB_CVMLimit;
    public int CB_FloorLimit;
    public byte CB_bTransLimitCheck;
    public byte CB_bCVMLimitCheck;
    public byte CB_bFloorLimitCheck;
    public byte[] CB_TTQ = new byte[4];
}
