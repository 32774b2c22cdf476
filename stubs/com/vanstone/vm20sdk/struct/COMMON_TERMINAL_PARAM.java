/*
 * Stand-in for com.vanstone.vm20sdk.struct.COMMON_TERMINAL_PARAM of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * terminal parameters shared by the kernels. Only the fields the app uses.
 */
package com.vanstone.vm20sdk.struct;

public class COMMON_TERMINAL_PARAM {
    public byte TransType;
    public byte TerminalType = 0x22;
    public byte[] MerchId = new byte[15];
    public byte[] MerchName = new byte[40];
    public byte[] TermId = new byte[8];
    public byte[] CountryCode = new byte[2];
    public byte[] TransCurrCode = new byte[2];
    public byte TransCurrExp = 2;
    public byte[] ReferCurrCode = new byte[2];
    public byte ReferCurrExp = 2;
}
