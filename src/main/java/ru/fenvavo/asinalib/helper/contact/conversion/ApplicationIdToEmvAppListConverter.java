/*
 * Builds one SDK EMV_APPLIST entry from an ApplicationId: AID, version, selection flag, floor
 * limit, length-prefixed risk management data and the three action codes. Optional string fields
 * are converted from ASCII to BCD and copied into the struct's preallocated arrays.
 */
package ru.fenvavo.asinalib.helper.contact.conversion;

import com.vanstone.vm20sdk.struct.EMV_APPLIST;
import com.vanstone.vm20sdk.utils.ByteUtils;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.asinalib.convert.Converter;
import ru.fenvavo.asinalib.utils.dukpt.Util;

public class ApplicationIdToEmvAppListConverter implements Converter<ApplicationId, EMV_APPLIST> {

    @Override
    public EMV_APPLIST forward(ApplicationId input) {
        EMV_APPLIST app = new EMV_APPLIST();
        app.AidLen = (byte) input.getAidLength();
        // RID and PIX strings are joined before BCD conversion, and only AidLen bytes of the
        // result are copied.
        ByteUtils.memcpy(app.AID, CommonConvert.ascStringToBCD(input.getRegisteredAppProviderId() + input.getProprietaryAppIdExtension()), app.AidLen);
        // Exactly 2 version bytes are copied.
        ByteUtils.memcpy(app.Version, CommonConvert.ascStringToBCD(input.getTerminalAppVersion()), 2);
        // Parsed as a decimal string; a non-numeric flag throws NumberFormatException out of
        // forward.
        app.SelFlag = (byte) Integer.parseInt(input.getAppSelectionFlag());
        app.FloorLimitCheck = (byte) 0x1;
        // The floor limit comes from the first contactless limit entry only. Any exception, such
        // as a missing or empty list or a non-numeric value, leaves FloorLimit at its default. The
        // long value is cast to int, so values above the int range wrap.
        try {
            app.FloorLimit = (int) Long.parseLong(input.getContactlessLimits().get(0).getContactlessFloorLimit());
        } catch (Exception e) {

        }

        if(input.getTerminalRiskManagementData() != null){
            byte[] str = getByteArrayWithLengthFromString(input.getTerminalRiskManagementData());
            System.arraycopy(str, 0, app.RiskManData, 0, str.length);
        }

        if(input.getTacDefault() != null){
            byte[] tac = CommonConvert.ascStringToBCD(input.getTacDefault());
            System.arraycopy(tac, 0, app.TACDefault, 0, tac.length);
        }

        if(input.getTacDenial() != null){
            byte[] tac = CommonConvert.ascStringToBCD(input.getTacDenial());
            System.arraycopy(tac, 0, app.TACDenial, 0, tac.length);
        }

        if(input.getTacOnline() != null){
            byte[] tac = CommonConvert.ascStringToBCD(input.getTacOnline());

            System.arraycopy(tac, 0, app.TACOnline, 0, tac.length);
        }

        return app;
    }

    /**
     * Prefixes the BCD bytes with one length byte. For example, a 2-byte BCD result gives
     * strLen[0] = 2, and Util.concat yields 3 bytes with 0x02 first.
     */
    private byte[] getByteArrayWithLengthFromString(String note){
        byte[] str = CommonConvert.ascStringToBCD(note);
        byte[] strLen = new byte[1];
        strLen[0] = (byte) str.length;
        return Util.concat(strLen, str);
    }

    @Override
    public ApplicationId backward(EMV_APPLIST output) {
        return null;
    }
}
