/*
 * Stand-in for com.vanstone.vm20sdk.struct.EMV_CAPK of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * a certification authority public key. Only the fields the app uses.
 */
package com.vanstone.vm20sdk.struct;

public class EMV_CAPK {
    public byte[] RID = new byte[5];
    public byte KeyID;
    public byte HashInd;
    public byte ArithInd;
    public byte ModulLen;
    public byte[] Modul = new byte[248];
    public byte ExponentLen;
    public byte[] Exponent = new byte[3];
    public byte[] ExpDate = new byte[3];
    public byte[] CheckSum = new byte[20];

    public void setRID(byte[] RID) {
        this.RID = RID;
    }

    public void setKeyID(byte KeyID) {
        this.KeyID = KeyID;
    }

    public void setHashInd(byte HashInd) {
        this.HashInd = HashInd;
    }

    public void setArithInd(byte ArithInd) {
        this.ArithInd = ArithInd;
    }

    public void setModulLen(byte ModulLen) {
        this.ModulLen = ModulLen;
    }

    public void setModul(byte[] Modul) {
        this.Modul = Modul;
    }

    public void setExponentLen(byte ExponentLen) {
        this.ExponentLen = ExponentLen;
    }

    public void setExponent(byte[] Exponent) {
        this.Exponent = Exponent;
    }

    public void setCheckSum(byte[] CheckSum) {
        this.CheckSum = CheckSum;
    }
}
