/*
 * Implements ContactlessManager for the PayPass kernel by delegating to PaypassApi. Terminal
 * parameters are updated by reading the kernel's current set, overlaying EmvParamDataExternal
 * values and writing the set back. Each AID goes through ApplicationIdToPaypassAppListConverter
 * before being added. preCvm drives the kernel transaction steps in a fixed order, and complete
 * and scripts do nothing but return 0.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.paypass;

import com.vanstone.vm20sdk.api.PaypassApi;
import com.vanstone.vm20sdk.struct.COMMON_PPSE_STATUS;
import com.vanstone.vm20sdk.struct.PAYPASS_APPLIST;
import com.vanstone.vm20sdk.struct.PAYPASS_TERM_PARAM;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.asinalib.helper.contactless.manager.data.Outcome;

public class ContactlessPaypassManager implements ContactlessManager {

    @Override
    public int staticInit() {
        return 0;
    }

    @Override
    public int dynamicInit() {
        return PaypassApi.PayPass_Init_Api();
    }

    @Override
    public int addEmvParams(final EmvParamDataExternal emvParamData) {
        final PAYPASS_TERM_PARAM paymentSystemData = new PAYPASS_TERM_PARAM();
        // Reads the current parameters first so that fields the converter leaves alone keep their
        // values when the whole structure is written back. The return codes of the get and set
        // calls are ignored, and the method returns 0.
        PaypassApi.PayPass_GetParam_Api(paymentSystemData);
        new EmvParamExternalToPayPassParamsConverter().forward(emvParamData, paymentSystemData);
        PaypassApi.PayPass_SetParam_Api(paymentSystemData);
        return 0;
    }

    @Override
    public int addAid(final ApplicationId applicationId) {
        final PAYPASS_APPLIST paypassApplist = new ApplicationIdToPaypassAppListConverter().forward(applicationId);
        return PaypassApi.PayPass_AddApp_Api(paypassApplist);
    }

    @Override
    public int clearAids() {
        PaypassApi.PayPass_ClearApp_Api();
        return 0;
    }

    @Override
    public int checkApplication(final COMMON_PPSE_STATUS status, final boolean nullTransferData) {
        // When nullTransferData is true, the select call receives null instead of status.
        return PaypassApi.PayPass_SelectApp_Api(nullTransferData ? null : status);
    }

    @Override
    public int cardPreProcess(final byte[] transferData, final byte[] cashBack, final boolean withCashBack) {
        // Without cashback, DEFAULT_CASHBACK from ContactlessManager replaces the supplied array.
        return PaypassApi.PayPass_PreProcess_Api(transferData, withCashBack ? cashBack : DEFAULT_CASHBACK);
    }

    @Override
    public int preCvm(final int[] flag, final int[] auFlag, final int[] authRst, final int[] finalResult, final Outcome outcome) {
        // Each step runs only after the previous one returned 0. The first nonzero code is
        // returned unchanged and the later steps are skipped. PayPass_InitApp_Api fills flag, and
        // flag[0] then picks the path.
        int result = PaypassApi.PayPass_InitApp_Api(flag);
        if (result != 0) {
            return result;
        }
        result = PaypassApi.PayPass_ReadAppData_Api();
        if (result != 0) {
            return result;
        }
        // 2 selects the magnetic stripe flow
        if (flag[0] == 2) {
            result = PaypassApi.PayPass_ProcMSTrans_Api();
            if (result != 0) {
                return result;
            }
            // The stripe path skips card action analysis, so auFlag is set here instead of by
            // PayPass_CardActAnalyse_Api.
            auFlag[0] = 1;
        } else {
            result = PaypassApi.PayPass_ProcRestrictions_Api();
            if (result != 0) {
                return result;
            }
            result = PaypassApi.PayPass_VerifyCardholder_Api(authRst);
            if (result != 0) {
                return result;
            }
            result = PaypassApi.PayPass_TermActAnalyse_Api();
            if (result != 0) {
                return result;
            }
            result = PaypassApi.PayPass_CardActAnalyse_Api(auFlag);
            if (result != 0) {
                return result;
            }
        }
        // The same flag value picks the completion call. The stripe path completes into authRst,
        // and the other path completes into finalResult.
        if (flag[0] == 2) {
            result = PaypassApi.PayPass_CompleteMSTrans_Api(authRst);
        } else {
            result = PaypassApi.PayPass_CompleteTrans_Api(finalResult);
        }
        return result;
    }

    @Override
    public ContactlessCvm parseCvm(final int[] authRst) {
        return new ContactlessCvmParserPaypass().parse(authRst);
    }

    @Override
    public String formatTag(final String tag, final String value) {
        // Tags 9F34 and 9F03 receive fixed defaults when their value is null or empty. The tag
        // match ignores case, so "9f34" matches too. Any other tag, or these tags with a value,
        // comes back unchanged.
        if (checkTagEquals(tag, "9F34") && nullOrEmpty(value)) {
            return "3F0000";
        }
        if (checkTagEquals(tag, "9F03") && nullOrEmpty(value)) {
            return "000000000000";
        }
        return value;
    }

    private boolean nullOrEmpty(final String value) {
        return value == null || value.isEmpty();
    }

    private boolean checkTagEquals(final String tag1, final String tag2) {
        return tag1 != null && tag2 != null && tag1.equalsIgnoreCase(tag2);
    }

    @Override
    public int complete(final int[] AuFlag, final int[] Flag, final int[] AuKernelRst, final int[] arrlOutCome, final Outcome outcome) {
        return 0;
    }

    @Override
    public int scripts() {
        return 0;
    }

    @Override
    public int sendIssuerResults(final int arrlTransResult, final int arrlSendPrintFlag, final int arrlScptFlag, int[] AuKernelFlag) {
        // Any nonzero transaction result becomes -9, and zero stays 0.
        if (arrlTransResult != 0) {
            return -9;
        }
        return 0;
    }

}
