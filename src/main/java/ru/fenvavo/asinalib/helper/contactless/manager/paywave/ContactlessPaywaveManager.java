/*
 * Adapts the ContactlessManager contract to the PaywaveApi kernel. Each method forwards to one
 * PaywaveApi call or a short chain of them and passes back a status code, where 0 means continue.
 * preCvm and complete stop at the first non-zero status and return it unchanged, except for the
 * two codes remapped in preCvm. Results such as the kernel id, the alert level and the CVM type
 * reach the caller through single-element int arrays. The CVM type that complete fills can then be
 * decoded by parseCvm.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.paywave;

import android.util.Log;

import com.vanstone.vm20sdk.api.PaywaveApi;
import com.vanstone.vm20sdk.struct.COMMON_PPSE_STATUS;
import com.vanstone.vm20sdk.struct.PAYWAVE_TERM_PARAM;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.asinalib.helper.contactless.manager.data.Outcome;

public class ContactlessPaywaveManager implements ContactlessManager {

    @Override
    public int addEmvParams(EmvParamDataExternal emvParams) {
        PAYWAVE_TERM_PARAM paywaveTermParam = new PAYWAVE_TERM_PARAM();
        // The current kernel parameters are read first, so any field the converter leaves alone
        // keeps its present value when the struct is written back.
        PaywaveApi.PayWave_GetParam_Api(paywaveTermParam);
        EmvParamExternalToPayWaveParamsConverter converter = new EmvParamExternalToPayWaveParamsConverter();
        converter.forward(emvParams, paywaveTermParam);
        PaywaveApi.PayWave_SetParam_Api(paywaveTermParam);
        // 0 is returned whatever PayWave_SetParam_Api reports.
        return 0;
    }

    @Override
    public int staticInit() {
        return 0;
    }

    @Override
    public int dynamicInit() {
        return PaywaveApi.PayWave_Init_Api();
    }

    @Override
    public int addAid(ApplicationId aid) {
        return PaywaveApi.PayWave_AddApp_Api(
                new ApplicationIdToPaywaveAppListConverter().forward(aid));
    }

    @Override
    public int clearAids() {
        PaywaveApi.PayWave_ClearApp_Api();
        return 0;
    }

    @Override
    public int checkApplication(COMMON_PPSE_STATUS ppse, boolean statusCheck) {
        // statusCheck is not passed on; selection depends only on the PPSE status.
        return PaywaveApi.PayWave_SelectApp_Api(ppse);
    }

    @Override
    public int cardPreProcess(byte[] ttq, byte[] randomNumber, boolean cashback) {
        // The random number reaches the kernel only for cashback; otherwise the interface's
        // DEFAULT_CASHBACK constant is sent in its place.
        return PaywaveApi.PayWave_PreProcess_Api(ttq, cashback ? randomNumber : DEFAULT_CASHBACK);
    }

    @Override
    public int preCvm(int[] kernelId, int[] alertLevel, int[] offlineVerify, int[] enhance, Outcome outcome) {
        int rtn = PaywaveApi.PayWave_InitApp_Api(kernelId);
        if (rtn != 0) {
            return rtn;
        }
        Log.i("dw path:", String.format("%d", kernelId[0]));
        // The kernel fills kernelId[0]; when it is 2, application data is not read and -1017 is
        // returned.
        if (kernelId[0] == 2) {
            return -1017;
        }
        rtn = PaywaveApi.PayWave_ReadAppData_Api();
        if (rtn != 0) {
            // Kernel status -111 is reported as -10000; any other failure passes through
            // unchanged.
            if (rtn == -111) {
                return -10000;
            }

            return rtn;
        }

        // alertLevel is written only on success.
        alertLevel[0] = 1;
        return rtn;
    }

    @Override
    public int complete(int[] offlineVerify, int[] kernelId, int[] cvmType, int[] enhance, Outcome outcome) {
        // Restrictions, offline data authentication and cardholder verification run in this order,
        // and each runs only if the one before it returned 0.
        int rtn = PaywaveApi.PayWave_ProcRestrictions_Api();
        if (rtn != 0) {
            return rtn;
        }

        rtn = PaywaveApi.PayWave_OfflineDataAuth_Api();
        if (rtn != 0) {
            return rtn;
        }

        rtn = PaywaveApi.PayWave_VerifyCardholder_Api(cvmType, enhance);
        if (rtn != 0) {
            return rtn;
        }

        return rtn;
    }

    @Override
    public int scripts() {
        return 0;
    }

    @Override
    public int sendIssuerResults(int offlineVerify1, int result1, int offlineVerify2, int[] result2) {
        return PaywaveApi.PayWave_Completion_Api(offlineVerify1, result1, offlineVerify2, result2);
    }

    @Override
    public ContactlessCvm parseCvm(int[] cvmType) {
        return new ContactlessCvmParserPaywave().parse(cvmType);
    }

    @Override
    public String formatTag(String tag, String value) {
        // The tag is ignored and the value is returned unchanged.
        return value;
    }
}
