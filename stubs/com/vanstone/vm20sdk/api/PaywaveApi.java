/*
 * Stand-in for com.vanstone.vm20sdk.api.PaywaveApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * the payWave (Visa contactless, qVSDC) kernel: the cryptogram comes with reading the card; online PIN above the CVM-required limit. The card and the EMV work go through the card/kernel model of
 * com.vanstone.trans.api.EmvApi (the presented card: vanstone.card.* settings). Only the members
 * the app calls.
 */
package com.vanstone.vm20sdk.api;

import com.vanstone.trans.api.EmvApi;
import com.vanstone.vm20sdk.struct.COMMON_PPSE_STATUS;
import com.vanstone.vm20sdk.struct.PAYWAVE_APPLIST;
import com.vanstone.vm20sdk.struct.PAYWAVE_TERM_PARAM;

import java.nio.charset.StandardCharsets;

public class PaywaveApi {
    private static final PAYWAVE_TERM_PARAM PARAM = new PAYWAVE_TERM_PARAM();

    public static int PayWave_Init_Api() {
        return 0;
    }

    public static int PayWave_ClearApp_Api() {
        return EmvApi.EmvDelApps_Api(1);
    }

    public static int PayWave_AddApp_Api(PAYWAVE_APPLIST app) {
        Vm20Kernel.setCvmLimit(app.AID, app.AidLen, app.CVMLimit);
        return EmvApi.EmvAddApp_Api(app.AID, app.AidLen, app.SelFlag, 1);
    }

    public static synchronized int PayWave_GetParam_Api(PAYWAVE_TERM_PARAM p) {
        p.TTQ = PARAM.TTQ.clone();
        p.CA_TransLimit = PARAM.CA_TransLimit;
        p.CA_CVMLimit = PARAM.CA_CVMLimit;
        p.CA_FloorLimit = PARAM.CA_FloorLimit;
        p.CB_TransLimit = PARAM.CB_TransLimit;
        p.CB_CVMLimit = PARAM.CB_CVMLimit;
        p.CB_FloorLimit = PARAM.CB_FloorLimit;
        return 0;
    }

    public static synchronized int PayWave_SetParam_Api(PAYWAVE_TERM_PARAM p) {
        PARAM.TTQ = p.TTQ.clone();
        PARAM.CA_TransLimit = p.CA_TransLimit;
        PARAM.CA_CVMLimit = p.CA_CVMLimit;
        PARAM.CA_FloorLimit = p.CA_FloorLimit;
        PARAM.CB_TransLimit = p.CB_TransLimit;
        PARAM.CB_CVMLimit = p.CB_CVMLimit;
        PARAM.CB_FloorLimit = p.CB_FloorLimit;
        return 0;
    }

    /** Pre-processing with the amount (6-byte BCD). */
    public static int PayWave_PreProcess_Api(byte[] amount, byte[] cashback) {
        Vm20Kernel.setAmount(amount);
        return 0;
    }

    /** 0 when the card was selected with a Visa application, else -4. */
    public static int PayWave_SelectApp_Api(COMMON_PPSE_STATUS status) {
        String aid = Vm20Kernel.selectedAid;
        return aid != null && aid.startsWith("A000000003") ? 0 : -4;
    }

    /** kernelId[0] 3: qVSDC. */
    public static int PayWave_InitApp_Api(int[] kernelId) {
        kernelId[0] = 3;
        return 0;
    }

    /** Reads the card and gets its ARQC (qVSDC). */
    public static int PayWave_ReadAppData_Api() {
        int rv = EmvApi.EmvReadAppData_Api(0);
        if (rv != 0) {
            return rv;
        }
        return EmvApi.EmvGenAC1_Api(new byte[1]);
    }

    public static int PayWave_ProcRestrictions_Api() {
        return 0;
    }

    public static int PayWave_OfflineDataAuth_Api() {
        return 0;
    }

    /** cvmType[0]: 2 online PIN above the CVM-required limit, else 0 (no CVM). */
    public static int PayWave_VerifyCardholder_Api(int[] cvmType, int[] enhance) {
        cvmType[0] = Vm20Kernel.aboveCvmLimit() ? 2 : 0;
        return 0;
    }

    /** The host decision (hostResult 0 approved): 0, or -9 declined. */
    public static int PayWave_Completion_Api(int hostResult, int authDataLen, int scriptLen, int[] result) {
        int rv = EmvApi.EmvComplete_Api(hostResult == 0 ? 0 : 1,
                (hostResult == 0 ? "00" : "05").getBytes(StandardCharsets.US_ASCII), null, 0);
        if (result != null && result.length > 0) {
            result[0] = rv;
        }
        return rv;
    }
}
