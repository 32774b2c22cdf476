/*
 * Stand-in for com.vanstone.vm20sdk.api.CommonApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * the functions shared by the kernels: terminal parameters, tags, CA keys, PPSE. The card and the EMV work go through the card/kernel model of
 * com.vanstone.trans.api.EmvApi (the presented card: vanstone.card.* settings). Only the members
 * the app calls.
 */
package com.vanstone.vm20sdk.api;

import com.vanstone.trans.api.EmvApi;
import com.vanstone.vm20sdk.struct.COMMON_PPSE_STATUS;
import com.vanstone.vm20sdk.struct.COMMON_TERMINAL_PARAM;
import com.vanstone.vm20sdk.struct.EMV_CAPK;

import java.util.Arrays;

public class CommonApi {

    public static int Common_Init_Api() {
        return 0;
    }

    public static int Common_SetIcCardType_Api(byte type, byte slot) {
        return 0;
    }

    public static int Common_GetParam_Api(COMMON_TERMINAL_PARAM p) {
        synchronized (Vm20Kernel.class) {
            COMMON_TERMINAL_PARAM c = Vm20Kernel.COMMON;
            p.TransType = c.TransType;
            p.TerminalType = c.TerminalType;
            p.MerchId = c.MerchId.clone();
            p.MerchName = c.MerchName.clone();
            p.TermId = c.TermId.clone();
            p.CountryCode = c.CountryCode.clone();
            p.TransCurrCode = c.TransCurrCode.clone();
            p.TransCurrExp = c.TransCurrExp;
            p.ReferCurrCode = c.ReferCurrCode.clone();
            p.ReferCurrExp = c.ReferCurrExp;
        }
        return 0;
    }

    public static int Common_SetParam_Api(COMMON_TERMINAL_PARAM p) {
        synchronized (Vm20Kernel.class) {
            COMMON_TERMINAL_PARAM c = Vm20Kernel.COMMON;
            c.TransType = p.TransType;
            c.TerminalType = p.TerminalType;
            c.MerchId = p.MerchId.clone();
            c.MerchName = p.MerchName.clone();
            c.TermId = p.TermId.clone();
            c.CountryCode = p.CountryCode.clone();
            c.TransCurrCode = p.TransCurrCode.clone();
            c.TransCurrExp = p.TransCurrExp;
            c.ReferCurrCode = p.ReferCurrCode.clone();
            c.ReferCurrExp = p.ReferCurrExp;
        }
        return 0;
    }

    public static int Common_GetTLV_Api(int tag, byte[] out, int[] len) {
        return EmvApi.EmvGetTLV_Api(tag, out, len);
    }

    public static int Common_SetTLV_Api(int tag, byte[] data, int len) {
        return EmvApi.EmvSetTLV_Api(tag, data, len);
    }

    /** Adds a CA key; its check sum (when not all zero) must match. */
    public static int Common_AddCapk_Api(EMV_CAPK capk) {
        boolean noCheckSum = true;
        for (byte b : capk.CheckSum) {
            noCheckSum &= b == 0;
        }
        return EmvApi.EmvAddCapk_Api(capk.RID, capk.KeyID & 0xFF, Arrays.copyOf(capk.Modul, capk.ModulLen & 0xFF),
                Arrays.copyOf(capk.Exponent, capk.ExponentLen & 0xFF), noCheckSum ? null : capk.CheckSum);
    }

    public static int Common_ClearCapk_Api() {
        return EmvApi.EmvDelAllCapk_Api();
    }

    /** Selects the PPSE of the card in the field: the card's application goes into status. */
    public static int Common_SelectPPSE_Api(COMMON_PPSE_STATUS status) {
        int rv = Vm20Kernel.startAndSelect();
        if (rv == 0 && status != null) {
            byte[] aid = com.vanstone.utils.CommonConvert.hexStringToByte(Vm20Kernel.selectedAid);
            System.arraycopy(aid, 0, status.AID, 0, Math.min(aid.length, status.AID.length));
            status.AidLen = (byte) aid.length;
        }
        return rv;
    }
}
