/*
 * Stand-in for com.vanstone.vm20sdk.struct.PAYPASS_APPLIST of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * an application of the PayPass (Mastercard contactless) kernel. Only the fields the app uses.
 */
package com.vanstone.vm20sdk.struct;

public class PAYPASS_APPLIST {
    public byte[] AID = new byte[16];
    public byte AidLen;
    public byte[] Version = new byte[2];
    public byte[] uDOL = new byte[32];
    public byte KernelID;
    public byte KernelConfig;
    public byte[] MagStripeAVN = new byte[2];
    public byte[] RiskManData = new byte[10];
    public int CVMLimit;
    public int FloorLimit;
    public int TransLimitNoODCVM;
    public int TransLimitODCVM;
    public byte MagCVMCapabilityCVM;
    public byte MagCVMCapabilityNoCVM;
    public byte CVMCapabilityCVM;
    public byte CVMCapabilityNoCVM;
    public byte[] TACDefault = new byte[5];
    public byte[] TACDenial = new byte[5];
    public byte[] TACOnline = new byte[5];
}
