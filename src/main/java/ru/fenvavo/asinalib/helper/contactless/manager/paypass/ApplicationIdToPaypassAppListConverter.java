/*
 * Builds a PAYPASS_APPLIST entry from an ApplicationId, ready for PaypassApi.PayPass_AddApp_Api.
 * The AID, version, risk data, limits and TAC strings come from the ApplicationId and are turned
 * into bytes with CommonConvert.ascStringToBCD. The DOL, kernel id, kernel configuration, stripe
 * version number and CVM capability fields are fixed values or CrunchConstants. Only forward
 * builds anything; backward returns null for any input.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.paypass;

import com.vanstone.vm20sdk.struct.PAYPASS_APPLIST;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.asinalib.constants.CrunchConstants;
import ru.fenvavo.asinalib.convert.Converter;
import ru.fenvavo.asinalib.utils.dukpt.Util;

public class ApplicationIdToPaypassAppListConverter implements Converter<ApplicationId, PAYPASS_APPLIST> {

    @Override
    public PAYPASS_APPLIST forward(final ApplicationId applicationId) {
        final PAYPASS_APPLIST paypassApplist = new PAYPASS_APPLIST();
        paypassApplist.AidLen = (byte) applicationId.getAidLength();
        final String tempStr = applicationId.getRegisteredAppProviderId() + applicationId.getProprietaryAppIdExtension();
        final byte[] tempArr = CommonConvert.ascStringToBCD(tempStr);
        // Copies AidLen bytes, where AidLen is taken from getAidLength rather than from the
        // converted array. The joined provider id and extension must therefore convert to at least
        // that many bytes, or System.arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(tempArr, 0, paypassApplist.AID, 0, paypassApplist.AidLen);
        final byte[] version = CommonConvert.ascStringToBCD(applicationId.getTerminalAppVersion());
        // Only the first two converted bytes of the version are used, so the version string must
        // convert to at least two bytes or the copy throws.
        System.arraycopy(version, 0, paypassApplist.Version, 0, 2);
        // uDOL always gets these same four bytes, whatever the ApplicationId holds.
        System.arraycopy(new byte[]{0x03, (byte) 0x9F, 0x6A, 0x04}, 0, paypassApplist.uDOL, 0, 4);
        paypassApplist.KernelID = 0x02;
        paypassApplist.KernelConfig = 0x20;
        System.arraycopy(new byte[]{0x00, 0x01}, 0, paypassApplist.MagStripeAVN, 0, 2);
        if (applicationId.getTerminalRiskManagementData() != null) {
            // Risk management data is written with its byte count in front. For example, a string
            // converting to 8 bytes becomes 9 bytes: the value 0x08 followed by the 8 data bytes.
            final byte[] rismanbArray = getByteArrayWithLengthFromString(applicationId.getTerminalRiskManagementData());
            System.arraycopy(rismanbArray, 0, paypassApplist.RiskManData, 0, rismanbArray.length);
        }
        if (applicationId.getContactlessLimits() != null && applicationId.getContactlessLimits().size() > 0) {
            // All four limits come from the first contactless limit entry only, and both
            // transaction limit fields receive the same value. Integer.parseInt throws
            // NumberFormatException on a null or non-decimal string, which aborts the whole
            // conversion.
            paypassApplist.CVMLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getCvmRequiredLimit());
            paypassApplist.FloorLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessFloorLimit());
            paypassApplist.TransLimitNoODCVM = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessTransactionLimit());
            paypassApplist.TransLimitODCVM = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessTransactionLimit());
        }
        paypassApplist.MagCVMCapabilityCVM = CrunchConstants.ContactlessMagCvmSecondByteCapabilities;
        paypassApplist.MagCVMCapabilityNoCVM = CrunchConstants.ContactlessMagNoCvmSecondByteCapabilities;
        paypassApplist.CVMCapabilityCVM = CrunchConstants.ContactlessCvmSecondByteCapabilities;
        paypassApplist.CVMCapabilityNoCVM = CrunchConstants.ContactlessNoCvmSecondByteCapabilities;
        // Each TAC is optional. A null string leaves that array as the PAYPASS_APPLIST constructor
        // set it, and a present one is copied at its full converted length.
        if (applicationId.getTacDefault() != null) {
            final byte[] tacDefault = CommonConvert.ascStringToBCD(applicationId.getTacDefault());
            System.arraycopy(tacDefault, 0, paypassApplist.TACDefault, 0, tacDefault.length);
        }
        if (applicationId.getTacDenial() != null) {
            final byte[] tacDenial = CommonConvert.ascStringToBCD(applicationId.getTacDenial());
            System.arraycopy(tacDenial, 0, paypassApplist.TACDenial, 0, tacDenial.length);
        }
        if (applicationId.getTacOnline() != null) {
            final byte[] tacOnline = CommonConvert.ascStringToBCD(applicationId.getTacOnline());
            System.arraycopy(tacOnline, 0, paypassApplist.TACOnline, 0, tacOnline.length);
        }
        return paypassApplist;
    }

    private byte[] getByteArrayWithLengthFromString(final String source) {
        final byte[] array = CommonConvert.ascStringToBCD(source);
        // Produces the converted bytes preceded by one length byte. A length above 127 is stored
        // as a negative byte.
        return Util.concat(new byte[]{(byte) array.length}, array);
    }

    @Override
    public ApplicationId backward(final PAYPASS_APPLIST defaultListData) {
        return null;
    }
}
