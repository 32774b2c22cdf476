/*
 * Drives a contact-chip EMV transaction through the terminal SDK's static EmvApi, IcApi and
 * CommonApi calls, with one method per kernel stage: setup, application list, terminal parameters,
 * card preparation, amount, application selection, record reading, risk and action analysis, and
 * issuer completion. The class has no instance fields, so the selected application, card data and
 * analysis outcome live inside the SDK between calls, and each method relies on the earlier stages
 * having run. Tag reads and writes go straight to the SDK's TLV store, which is also where
 * SetTagUtils writes.
 */
package ru.fenvavo.asinalib.helper.contact;

import com.vanstone.vm20sdk.api.CommonApi;
import com.vanstone.vm20sdk.api.EmvApi;
import com.vanstone.vm20sdk.api.IcApi;
import com.vanstone.vm20sdk.api.LcdApi;
import com.vanstone.vm20sdk.struct.COMMON_TERMINAL_PARAM;
import com.vanstone.vm20sdk.struct.EMV_APPLIST;
import com.vanstone.vm20sdk.struct.EMV_TERM_PARAM;

import java.util.Map;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.api.SetTagUtils;
import ru.fenvavo.asinalib.helper.contact.conversion.ApplicationIdToEmvAppListConverter;
import ru.fenvavo.asinalib.helper.contactless.manager.EmvParamExternalToCommonParamsConverter;
import ru.fenvavo.asinalib.transaction.TlvTagResults;
import ru.fenvavo.asinalib.utils.ByteUtils;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactHelper {

    private static String TAG = "AisinaLibrary: ContactHelper";

    public void staticInit() {

    }

    /**
     * Initializes the EMV kernel before the chip reader; both SDK results are discarded, so a
     * failed init is not reported by this method.
     */
    public void dynamicInit() {

        EmvApi.EMV_Init_Api();
        new IcApi().IccInit_Api(0x00, 0x01, new byte[256], new short[4]);

    }

    /**
     * Returns 0 whatever the SDK does when clearing the application list.
     */
    public int clearApplications(){
        EmvApi.EMV_ClearApp_Api();
        return 0;
    }

    /**
     * Converts each ApplicationId to an EMV_APPLIST entry and adds it to the kernel's list; the
     * SDK return code is passed back unchanged.
     */
    public int addApplication(ApplicationId app) {

        EMV_APPLIST emv_app = new ApplicationIdToEmvAppListConverter().forward(app);
        return EmvApi.EMV_AddApp_Api(emv_app);
    }

    public int setTag(int tag, byte[] data, int len) {
        return CommonApi.Common_SetTLV_Api(tag, data, len);
    }

    public int detect() {
        return new IcApi().IccDetect_Api(0);
    }

    /**
     * Sets the IC card type, re-initializes the chip reader and then clears kernel transaction
     * data; only the reader init result is returned, so the other two calls cannot make this fail.
     */
    public int prepare(){
        CommonApi.Common_SetIcCardType_Api((byte) 0x01, (byte) 0x00);
        int result = new IcApi().IccInit_Api(0x00, 0x01, new byte[256], new short[4]);
        EmvApi.EMV_Clear_Api();
        return result;
    }

    /**
     * Hands both amounts to the kernel, then switches on LED index 3.
     */
    public void setAmount(byte[] amount, byte[] cashbackAmount) {
        EmvApi.EMV_SetTradeAmt_Api(amount, cashbackAmount);
        LcdApi.LedLightOn_Api(3);
    }

    /**
     * Each parameter block is read first, patched by a converter and written back, so fields the
     * converters leave alone keep their current values; common terminal parameters are written
     * before EMV terminal parameters. Returns 0 regardless of the SDK results.
     */
    public int initParameters(EmvParamDataExternal parameters) {

        AisinaController.log("v", "AisinaLibrary: ","Getting COMMON_TERMINAL_PARAM");
        COMMON_TERMINAL_PARAM commonTerminalParam = new COMMON_TERMINAL_PARAM();
        CommonApi.Common_GetParam_Api(commonTerminalParam);
        new EmvParamExternalToCommonParamsConverter().forward(parameters, commonTerminalParam);


        AisinaController.log("v", "AisinaLibrary: ","Setting COMMON_TERMINAL_PARAM");

        CommonApi.Common_SetParam_Api(commonTerminalParam);


        AisinaController.log("v", "AisinaLibrary: ","Getting EMV_TERM_PARAM");
        EMV_TERM_PARAM emv_term_param = new EMV_TERM_PARAM();
        EmvApi.EMV_GetParam_Api(emv_term_param);


        new EmvParamExternalToEMVParamsConverter().forward(parameters, emv_term_param);

        AisinaController.log("v", "AisinaLibrary: ","Setting EMV_TERM_PARAM");
        EmvApi.EMV_SetParam_Api(emv_term_param);

        return 0;
    }

    /**
     * Writes every map entry through SetTagUtils as an EMV interaction; returns 0 whatever the
     * writes do.
     */
    public int setTlv(Map<BaseEmvTag, String> tlvs) {
        SetTagUtils setTagUtils = new SetTagUtils();
        AisinaController.log("v", "AisinaLibrary: ","Writing TLVs");
        setTagUtils.writeTlv(tlvs, CardInteractionType.EMV);
        return 0;
    }

    public int selectApplication(){
        AisinaController.log("v", TAG,"Read application");
        return selectApplicationProcess(false);
    }

    /**
     * Initializes the application only when selection returns 0. A -114 from either call starts a
     * complete new attempt through a recursive call, and any other code, 0 included, is returned.
     */
    private int selectApplicationProcess(boolean ppseSelected){
        int result = EmvApi.EMV_SelectApp_Api(0, 1L);
        if(result == 0){
            result = EmvApi.EMV_InitApp_Api();
        }
        if(result == -114){
            return selectApplicationProcess(true);
        }
        return result;
    }

    /**
     * Reads the application records from the card, logs the SDK code and returns it.
     */
    public int preCvm(){
        int preCvm = EmvApi.EMV_ReadAppData_Api();
        AisinaController.log("v", TAG,"ReadAppData_Api:" + preCvm);
        return preCvm;
    }

    /**
     * Runs offline data authentication, processing restrictions, cardholder verification, risk
     * management and terminal action analysis in that order. The first nonzero code is returned,
     * and the later stages are skipped. On success, outType holds the analysis result, which a
     * caller can pass to sendIssuerResults.
     */
    public int completeTransaction(int[] outType,
                                   byte needData,
                                   byte[] limit,
                                   byte[] cvmData,
                                   byte[] cvmDataLen,
                                   byte pinflag) {

        int completeResult = EmvApi.EMV_OfflineDataAuth_Api();
        if (completeResult != 0) {
            return completeResult;
        }

        completeResult = EmvApi.EMV_ProcRestrictions_Api();
        if (completeResult != 0) {
            return completeResult;
        }

        // The kernel receives limit as two separate values, taken from
        // ByteUtils.findMinInByteArray and findMaxInByteArray.
        completeResult = EmvApi.EMV_VerifyCardholder_Api(needData, ByteUtils.findMinInByteArray(limit), ByteUtils.findMaxInByteArray(limit), cvmData, cvmDataLen, pinflag);
        if(completeResult != 0){
            return completeResult;
        }

        completeResult = EmvApi.EMV_RiskManagement_Api();
        if (completeResult != 0) {
            return completeResult;
        }

        completeResult = EmvApi.EMV_TermActAnalyse_Api(outType);
        return completeResult;
    }

    /**
     * Passes the issuer authentication data and both script buffers straight to the kernel's
     * completion step and returns its code.
     */
    public int sendIssuerResults(byte authData,
                                 byte[] issuerAuthData,
                                 byte[] script71,
                                 int script71Len,
                                 byte[] script72,
                                 int script72Len,
                                 byte[] rspData,
                                 int outType) {

        return EmvApi.EMV_Complete_Api(authData,
                issuerAuthData,
                script71,
                script71Len,
                script72,
                script72Len,
                rspData,
                outType);
    }

    /**
     * Reads the tag into a 256-byte buffer, and the SDK writes the used length to len[0]. A
     * nonzero code gives an empty array; otherwise the result holds the buffer trimmed to len[0].
     * Only PAN is marked non-maskable, because the switch has no other cases.
     */
    public TlvTagResults getTag(BaseEmvTag tag) {

        int[] len = new int[1];
        byte[] o_dataBuf = new byte[256];

        int res = CommonApi.Common_GetTLV_Api(ByteUtils.hexToInt(tag.getTagNumber()), o_dataBuf, len);
        boolean maskable = true;
        switch (tag) {

            case PAN:

                maskable = false;
        }

        if (res != 0) {
            return new TlvTagResults(res, new byte[0], tag, maskable);
        } else {
            return new TlvTagResults(res, ByteUtils.cutByteArray(o_dataBuf, len[0]), tag, maskable);
        }

    }

}
