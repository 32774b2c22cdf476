/*
 * Stand-in for com.vanstone.vm20sdk.api.PaypassApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * the PayPass (Mastercard contactless) kernel in EMV mode: online PIN above the CVM-required limit, ARQC at card action analysis. The card and the EMV work go through the card/kernel model of
 * com.vanstone.trans.api.EmvApi (the presented card: vanstone.card.* settings). Only the members
 * the app calls.
 */
package com.vanstone.vm20sdk.api;

import com.vanstone.trans.api.EmvApi;
import com.vanstone.vm20sdk.struct.COMMON_PPSE_STATUS;
import com.vanstone.vm20sdk.struct.PAYPASS_APPLIST;
import com.vanstone.vm20sdk.struct.PAYPASS_TERM_PARAM;

public class PaypassApi {
    private static final PAYPASS_TERM_PARAM PARAM = new PAYPASS_TERM_PARAM();

    public static int PayPass_Init_Api() {
        return 0;
    }

    public static int PayPass_ClearApp_Api() {
        return EmvApi.EmvDelApps_Api(1);
    }

    public static int PayPass_AddApp_Api(PAYPASS_APPLIST app) {
        Vm20Kernel.setCvmLimit(app.AID, app.AidLen, app.CVMLimit);
        return EmvApi.EmvAddApp_Api(app.AID, app.AidLen, 0, 1);
    }

    public static synchronized int PayPass_GetParam_Api(PAYPASS_TERM_PARAM p) {
        p.CardDataInputCapability = PARAM.CardDataInputCapability;
        p.SecurityCapability = PARAM.SecurityCapability;
        p.ExCapability = PARAM.ExCapability.clone();
        return 0;
    }

    public static synchronized int PayPass_SetParam_Api(PAYPASS_TERM_PARAM p) {
        PARAM.CardDataInputCapability = p.CardDataInputCapability;
        PARAM.SecurityCapability = p.SecurityCapability;
        PARAM.ExCapability = p.ExCapability.clone();
        return 0;
    }

    /** Pre-processing with the amount (6-byte BCD). */
    public static int PayPass_PreProcess_Api(byte[] amount, byte[] cashback) {
        Vm20Kernel.setAmount(amount);
        return 0;
    }

    /** 0 when the card was selected with a Mastercard application, else -4. */
    public static int PayPass_SelectApp_Api(COMMON_PPSE_STATUS status) {
        String aid = Vm20Kernel.selectedAid;
        return aid != null && aid.startsWith("A000000004") ? 0 : -4;
    }

    /** flag[0] 1: EMV mode (2 would be mag-stripe mode). */
    public static int PayPass_InitApp_Api(int[] flag) {
        flag[0] = 1;
        return 0;
    }

    public static int PayPass_ReadAppData_Api() {
        return EmvApi.EmvReadAppData_Api(0);
    }

    public static int PayPass_ProcMSTrans_Api() {
        return 0;
    }

    public static int PayPass_ProcRestrictions_Api() {
        return 0;
    }

    /** authRst[0]: 0x02 online PIN above the CVM-required limit, else 0x00 (no CVM). */
    public static int PayPass_VerifyCardholder_Api(int[] authRst) {
        authRst[0] = Vm20Kernel.aboveCvmLimit() ? 0x02 : 0x00;
        return 0;
    }

    public static int PayPass_TermActAnalyse_Api() {
        return 0;
    }

    /** First GENERATE AC: auFlag[0] 1 when the card answered an ARQC (go online). */
    public static int PayPass_CardActAnalyse_Api(int[] auFlag) {
        byte[] cid = new byte[1];
        int rv = EmvApi.EmvGenAC1_Api(cid);
        auFlag[0] = rv == 0 && (cid[0] & 0xC0) == 0x80 ? 1 : 0;
        return rv;
    }

    public static int PayPass_CompleteMSTrans_Api(int[] authRst) {
        return 0;
    }

    /** finalResult[0] 0: the card leaves the field with the transaction going online. */
    public static int PayPass_CompleteTrans_Api(int[] finalResult) {
        finalResult[0] = 0;
        return 0;
    }
}
