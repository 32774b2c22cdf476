/*
 * Builds a PAYWAVE_APPLIST kernel record from an ApplicationId. The status and zero-amount checks
 * are always switched on. The limit checks are switched on only when the source carries
 * contactless limits. The reverse direction is not built.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.paywave;

import com.vanstone.vm20sdk.struct.PAYWAVE_APPLIST;
import com.vanstone.vm20sdk.utils.ByteUtils;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.asinalib.convert.Converter;

public class ApplicationIdToPaywaveAppListConverter implements Converter<ApplicationId, PAYWAVE_APPLIST> {

    @Override
    public PAYWAVE_APPLIST forward(ApplicationId source) {
        PAYWAVE_APPLIST applist = new PAYWAVE_APPLIST();
        // These three flags are set for every AID, whether or not any limits are present.
        applist.bStatusCheck = 1;
        applist.bZeroAmtCheck = 1;
        applist.ZeroAmtCheckOpt = 1;

        applist.AidLen = (byte) source.getAidLength();
        // The AID bytes come from the provider id joined to the extension and packed with
        // ascStringToBCD; only AidLen bytes are copied, so the declared length decides how much of
        // that result reaches the record.
        ByteUtils.memcpy(applist.AID, CommonConvert.ascStringToBCD(source.getRegisteredAppProviderId() + source.getProprietaryAppIdExtension()), applist.AidLen);
        // The selection flag is parsed as a decimal string; a null or non-numeric value throws
        // NumberFormatException.
        applist.SelFlag = (byte) Integer.parseInt(source.getAppSelectionFlag());
        // Limits are taken from the first contactless limit entry
        if (source.getContactlessLimits() != null && source.getContactlessLimits().size() > 0) {
            applist.bTransLimitCheck = 1;
            applist.bCVMLimitCheck = 1;
            applist.bFloorLimitCheck = 1;
            applist.bHasFloorLimit = 1;
            // Each limit string is parsed as a decimal int and throws on null or non-numeric text;
            // the floor limit fills both FloorLimit and TermFloorLimit.
            applist.TransLimit = Integer.parseInt(source.getContactlessLimits().get(0).getContactlessTransactionLimit());
            applist.CVMLimit = Integer.parseInt(source.getContactlessLimits().get(0).getCvmRequiredLimit());
            applist.FloorLimit = Integer.parseInt(source.getContactlessLimits().get(0).getContactlessFloorLimit());
            applist.TermFloorLimit = Integer.parseInt(source.getContactlessLimits().get(0).getContactlessFloorLimit());
        }
        return applist;
    }

    @Override
    public ApplicationId backward(PAYWAVE_APPLIST payWaveAppItem) {
        return null;
    }
}
