/*
 * Contract for a contactless kernel driver, implemented per card scheme as chosen by
 * ContactlessManagerFactory; most methods report an int status. preCvm and complete take four int
 * arrays plus an Outcome, which lets callers pass in the arrays held by ContactlessData.
 */
package ru.fenvavo.asinalib.helper.contactless.manager;

import com.vanstone.vm20sdk.struct.COMMON_PPSE_STATUS;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.asinalib.helper.contactless.manager.data.Outcome;

public interface ContactlessManager {
    /**
     * Six zero bytes. As an interface field it is implicitly public, static and final.
     */
    byte[] DEFAULT_CASHBACK = new byte[]{0, 0, 0, 0, 0, 0};

    int staticInit();

    int dynamicInit();

    int scripts();

    int clearAids();

    int addAid(ApplicationId applicationId);

    int addEmvParams(EmvParamDataExternal emvParams);

    String formatTag(String tag, String value);

    int checkApplication(COMMON_PPSE_STATUS status, boolean select);

    int sendIssuerResults(int lcOutcome, int cs, int needOnline, int[] a);

    int cardPreProcess(byte[] session, byte[] transData, boolean needRetry);

    int preCvm(int[] path, int[] canRemoveCard, int[] cvm, int[] needOnline, Outcome outcome);

    ContactlessCvm parseCvm(int[] data);

    int complete(int[] path, int[] canRemoveCard, int[] cvm, int[] needOnline, Outcome outcome);
}
