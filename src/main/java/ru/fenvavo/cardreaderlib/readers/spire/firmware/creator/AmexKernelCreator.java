/*
 * Fills a kernel configuration builder for American Express contactless. It applies the common
 * settings from BaseKernelCreator first and then fixed Amex flags and data object lists. Last come
 * the capabilities, version lists and terminal action codes, each taken from the application id
 * when that field is present and from the constants here when it is not.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

/**
 * Creates American Express kernel configuration, used by KernelCreatorFactory
 *
 * @hide
 */


public class AmexKernelCreator extends BaseKernelCreator {
    /**
     * Fallbacks used only when the matching application id field is null.
     */
    private static final String AMEX_DEFAULT_CAPABILITES = "60F0C8";
    private static final String AMEX_DEFAULT_CAPABILITES_NO_CVM = "6008C8";
    private static final String AMEX_DEFAULT_ADDITIONAL_CAPABILITES = "6000000000";
    private static final String AMEX_DEFAULT_EMV_APP_VERSION = "0002";
    private static final String AMEX_DEFAULT_MSD_APP_VERSION = "0001";
    private static final String AMEX_DEFAULT_TAC_ONLINE = "C400000000";
    private static final String AMEX_DEFAULT_TAC_DEFAULT = "C400000030";
    private static final String AMEX_DEFAULT_TAC_DENIAL = "0000000010";

    /**
     * applicationId must be non-null, because every field is read from it without a check; on the
     * KernelConfigurationCreator path nulls are filtered out first. The method changes and returns
     * the builder it was given.
     */
    public KernelConfiguration.Builder create(KernelConfiguration.Builder builder, ApplicationId applicationId) {

        KernelConfiguration.Builder baseKernel = baseKernel(builder);

        // None of these flags repeat a field that baseKernel sets, so they do not overwrite the
        // common settings.
        baseKernel.visaTTQPresent(false);
        baseKernel.visaPreProcessingRequired(false);
        baseKernel.amexProcessingRrequired(true);
        baseKernel.masterCardProcessingRequired(false);
        baseKernel.rebootAfterGPO(false);
        baseKernel.msdSupported(true);
        baseKernel.allowDynamicLimit(true);
        baseKernel.onDeviceCvmSupported(false);
        // These three data object lists hold the same values as the Maestro default constants in
        // MaestroKernelCreator.
        baseKernel.defaultTDOL("9F0802");
        baseKernel.defaultDDOL("9F37049F47018F019F3201");
        baseKernel.defaultUDOL("9F6A04");
        baseKernel.expressPayTerminalCapabilities("C8");
        baseKernel.expressPayRandomNumberScope("3C");
        baseKernel.expressPayTerminalTransactionCapabilities("D6F0C0E3");

        baseKernel.terminalCapabilities(applicationId.getTerminalCapabilities() != null ? applicationId.getTerminalCapabilities() : AMEX_DEFAULT_CAPABILITES);
        // The no-CVM value is derived from the supplied capabilities. The default pair follows the
        // same rule: "6008C8" is "60F0C8" with the characters at indexes 2 and 3 set to '0' and
        // '8'.
        baseKernel.terminalCapabilitiesNoCvm(applicationId.getTerminalCapabilities() != null ? capabilitiesNoCvmCreator(applicationId.getTerminalCapabilities()) : AMEX_DEFAULT_CAPABILITES_NO_CVM);
        baseKernel.additionalTerminalCapabilities(applicationId.getAdditionalTerminalCapabilities() != null ? applicationId.getAdditionalTerminalCapabilities() : AMEX_DEFAULT_ADDITIONAL_CAPABILITES);
        baseKernel.emvApplicationVersionList(applicationId.getTerminalAppVersion() != null ? applicationId.getTerminalAppVersion() : AMEX_DEFAULT_EMV_APP_VERSION);
        // The MSD version list comes from the lowest supported ICC application version field.
        baseKernel.msdApplicationVersionList(applicationId.getLowestSupportedICCAppVersion() != null ? applicationId.getLowestSupportedICCAppVersion() : AMEX_DEFAULT_MSD_APP_VERSION);

        // Each code falls back on its own, so a TacsComponents that holds only a denial code still
        // gets the online and default codes from the constants here.
        baseKernel.terminalActionCodeOnline(getTerminalActionCodeOnline(applicationId, AMEX_DEFAULT_TAC_ONLINE));
        baseKernel.terminalActionCodeDefault(getTerminalActionCodeDefault(applicationId, AMEX_DEFAULT_TAC_DEFAULT));
        baseKernel.terminalActionCodeDenial(getTerminalActionCodeDenial(applicationId, AMEX_DEFAULT_TAC_DENIAL));


        return baseKernel;
    }

}
