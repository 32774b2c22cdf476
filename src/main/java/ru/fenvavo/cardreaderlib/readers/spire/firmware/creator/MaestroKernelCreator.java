/*
 * Fills a kernel configuration builder for Maestro contactless through the MasterCard processing
 * flag. It applies the common settings from BaseKernelCreator and then fixed flags and data object
 * lists. Last come the capabilities, version lists, terminal action codes and extra tags, each
 * taken from the application id and falling back to a constant here when absent.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

/**
 * Creates Maestro kernel configuration, used by KernelCreatorFactory
 *
 * @hide
 */


public class MaestroKernelCreator extends BaseKernelCreator {
    /**
     * The data object lists always use these constants, and no application id field overrides
     * them.
     */
    private static final String MAESTRO_DEFAULT_TDOL = "9F0802";
    private static final String MAESTRO_DEFAULT_DDOL = "9F37049F47018F019F3201";
    private static final String MAESTRO_DEFAULT_UDOL = "9F6A04";
    private static final String MAESTRO_DEFAULT_CAPABILITES = "004008";
    private static final String MAESTRO_DEFAULT_CAPABILITES_NO_CVM = "000808";
    private static final String MAESTRO_DEFAULT_ADDITIONAL_CAPABILITES = "6000002001";
    private static final String MAESTRO_DEFAULT_EMV_APP_VERSION = "0002";
    private static final String MAESTRO_DEFAULT_MSD_APP_VERSION = "0001";
    /**
     * The online and default codes share the same fallback value.
     */
    private static final String MAESTRO_DEFAULT_TAC_ONLINE = "FC509C8800";
    private static final String MAESTRO_DEFAULT_TAC_DEFAULT = "FC509C8800";
    private static final String MAESTRO_DEFAULT_TAC_DENIAL = "0000800000";

    /**
     * applicationId must be non-null; the method changes and returns the builder it was given.
     */
    public KernelConfiguration.Builder create(KernelConfiguration.Builder builder, ApplicationId applicationId) {

        KernelConfiguration.Builder baseKernel = baseKernel(builder);
        baseKernel.visaTTQPresent(false);
        baseKernel.msdSupported(true);
        baseKernel.visaPreProcessingRequired(false);
        baseKernel.amexProcessingRrequired(false);
        // Unlike the Amex creator, this enables on-device CVM, disables dynamic limits and sets no
        // ExpressPay fields.
        baseKernel.masterCardProcessingRequired(true);
        baseKernel.onDeviceCvmSupported(true);
        baseKernel.rebootAfterGPO(false);
        baseKernel.allowDynamicLimit(false);
        baseKernel.defaultTDOL(MAESTRO_DEFAULT_TDOL);
        baseKernel.defaultDDOL(MAESTRO_DEFAULT_DDOL);
        baseKernel.defaultUDOL(MAESTRO_DEFAULT_UDOL);


        baseKernel.terminalCapabilities(applicationId.getTerminalCapabilities() != null ?
                applicationId.getTerminalCapabilities() : MAESTRO_DEFAULT_CAPABILITES);
        // The no-CVM default follows the derived rule: "000808" is "004008" with the characters at
        // indexes 2 and 3 set to '0' and '8'.
        baseKernel.terminalCapabilitiesNoCvm(applicationId.getTerminalCapabilities() != null ?
                capabilitiesNoCvmCreator(applicationId.getTerminalCapabilities()) : MAESTRO_DEFAULT_CAPABILITES_NO_CVM);

        baseKernel.additionalTerminalCapabilities(applicationId.getAdditionalTerminalCapabilities() != null ?
                applicationId.getAdditionalTerminalCapabilities() : MAESTRO_DEFAULT_ADDITIONAL_CAPABILITES);
        baseKernel.emvApplicationVersionList(applicationId.getTerminalAppVersion() != null ?
                applicationId.getTerminalAppVersion() : MAESTRO_DEFAULT_EMV_APP_VERSION);
        baseKernel.msdApplicationVersionList(applicationId.getLowestSupportedICCAppVersion() != null ?
                applicationId.getLowestSupportedICCAppVersion() : MAESTRO_DEFAULT_MSD_APP_VERSION);

        // Each code falls back separately through BaseKernelCreator, so a partial TacsComponents
        // mixes supplied codes with default ones.
        baseKernel.terminalActionCodeOnline(getTerminalActionCodeOnline(applicationId, MAESTRO_DEFAULT_TAC_ONLINE));
        baseKernel.terminalActionCodeDefault(getTerminalActionCodeDefault(applicationId, MAESTRO_DEFAULT_TAC_DEFAULT));
        baseKernel.terminalActionCodeDenial(getTerminalActionCodeDenial(applicationId, MAESTRO_DEFAULT_TAC_DENIAL));


        // The application's TLV string is passed through unchanged; only a null one is replaced by
        // the fixed default.
        baseKernel.additionalTags(applicationId.getTlv() != null ?
                applicationId.getTlv() : "9F1D0844F0800000000000");

        return baseKernel;
    }

}
