/*
 * Stand-in for com.vanstone.vm20sdk.api.EmvApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * the contact EMV kernel. The card and the EMV work go through the card/kernel model of
 * com.vanstone.trans.api.EmvApi (the presented card: vanstone.card.* settings). Only the members
 * the app calls.
 */
package com.vanstone.vm20sdk.api;

import com.vanstone.vm20sdk.struct.EMV_APPLIST;
import com.vanstone.vm20sdk.struct.EMV_TERM_PARAM;

import java.nio.charset.StandardCharsets;

public class EmvApi {
    public static int EMV_Init_Api() {
        return 0;
    }

    public static int EMV_Clear_Api() {
        return 0;
    }

    public static int EMV_ClearApp_Api() {
        return com.vanstone.trans.api.EmvApi.EmvDelApps_Api(0);
    }

    public static int EMV_AddApp_Api(EMV_APPLIST app) {
        return com.vanstone.trans.api.EmvApi.EmvAddApp_Api(app.AID, app.AidLen, app.SelFlag, 0);
    }

    public static int EMV_GetParam_Api(EMV_TERM_PARAM p) {
        synchronized (Vm20Kernel.class) {
            p.Capability = Vm20Kernel.EMV.Capability.clone();
            p.ExCapability = Vm20Kernel.EMV.ExCapability.clone();
            p.GetDataPIN = Vm20Kernel.EMV.GetDataPIN;
            p.SupportPSESel = Vm20Kernel.EMV.SupportPSESel;
        }
        return 0;
    }

    public static int EMV_SetParam_Api(EMV_TERM_PARAM p) {
        synchronized (Vm20Kernel.class) {
            Vm20Kernel.EMV.Capability = p.Capability.clone();
            Vm20Kernel.EMV.ExCapability = p.ExCapability.clone();
            Vm20Kernel.EMV.GetDataPIN = p.GetDataPIN;
            Vm20Kernel.EMV.SupportPSESel = p.SupportPSESel;
        }
        return 0;
    }

    /** The amount and cash-back (6-byte BCD each). */
    public static int EMV_SetTradeAmt_Api(byte[] amount, byte[] cashback) {
        Vm20Kernel.setAmount(amount);
        return 0;
    }

    /** Application selection on the chip card (the first application both sides know): 0 or -4. */
    public static int EMV_SelectApp_Api(int mode, long transactionCounter) {
        return Vm20Kernel.startAndSelect();
    }

    public static int EMV_InitApp_Api() {
        return 0;
    }

    public static int EMV_ReadAppData_Api() {
        return com.vanstone.trans.api.EmvApi.EmvReadAppData_Api(0);
    }

    public static int EMV_OfflineDataAuth_Api() {
        return 0;
    }

    public static int EMV_ProcRestrictions_Api() {
        return 0;
    }

    /**
     * Cardholder verification: when the card's CVM list asks for online PIN, the cardholder enters
     * it on the reader (PIN length min..max) and its block, encrypted under the reader's PIN key
     * (working key slot 1, triple DES when desFlag is 3), goes to pinBlockOut.
     */
    public static int EMV_VerifyCardholder_Api(byte transactionType, byte minLen, byte maxLen, byte[] amount,
                                               byte[] pinBlockOut, byte desFlag) {
        if (!Vm20Kernel.cardAsksOnlinePin()) {
            return 0;
        }
        return Vm20Kernel.enterPin(Vm20Kernel.PIN_KEY_INDEX, minLen, maxLen, pinBlockOut);
    }

    public static int EMV_RiskManagement_Api() {
        return 0;
    }

    /** Terminal action analysis and the first GENERATE AC: outType[0] 1 (online, ARQC). */
    public static int EMV_TermActAnalyse_Api(int[] outType) {
        byte[] cid = new byte[1];
        int rv = com.vanstone.trans.api.EmvApi.EmvGenAC1_Api(cid);
        outType[0] = rv == 0 && (cid[0] & 0xC0) == 0x80 ? 1 : 0;
        return rv;
    }

    /**
     * Completion with the host answer: hostResult (0 approved), response code 8A (ASCII), auth
     * code, issuer authentication data and scripts. 0 (TC) or -9 (AAC).
     */
    public static int EMV_Complete_Api(byte hostResult, byte[] responseCode, byte[] authCode, int authCodeLen,
                                       byte[] issuerAuthData, int issuerAuthDataLen, byte[] script, int scriptLen) {
        byte[] arc = responseCode != null && responseCode.length >= 2 && responseCode[0] != 0 ? responseCode
                : (hostResult == 0 ? "00" : "05").getBytes(StandardCharsets.US_ASCII);
        return com.vanstone.trans.api.EmvApi.EmvComplete_Api(hostResult, arc, issuerAuthData, issuerAuthDataLen);
    }
}
