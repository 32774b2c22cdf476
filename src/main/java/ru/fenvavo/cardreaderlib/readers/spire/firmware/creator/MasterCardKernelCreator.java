/*
 * Fills a kernel configuration builder for the Mastercard path. baseKernel runs first, then this
 * method sets fixed processing flags and data object lists. Capabilities, version lists, action
 * codes and extra tags come from the application id when it has them, otherwise from fixed
 * fallbacks. The builder returned by baseKernel is the one filled and returned.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

public class MasterCardKernelCreator extends BaseKernelCreator {
    public KernelConfiguration.Builder create(KernelConfiguration.Builder kernelBuilder, ApplicationId appId) {
        // The builder returned by baseKernel replaces the argument, so every setter below works on
        // that instance.
        kernelBuilder = baseKernel(kernelBuilder);
        kernelBuilder.visaTTQPresent(false);
        kernelBuilder.visaPreProcessingRequired(false);
        kernelBuilder.amexProcessingRrequired(false);
        kernelBuilder.masterCardProcessingRequired(true);
        kernelBuilder.rebootAfterGPO(false);
        kernelBuilder.msdSupported(true);
        kernelBuilder.onDeviceCvmSupported(true);
        kernelBuilder.allowDynamicLimit(false);

        kernelBuilder.defaultTDOL("9F0802");
        kernelBuilder.defaultDDOL("9F37049F47018F019F3201");
        kernelBuilder.defaultUDOL("9F6A04");
        kernelBuilder.terminalCapabilities((appId.getTerminalCapabilities() != null) ? appId.getTerminalCapabilities() : "006008");
        // The no-CVM capabilities are derived from the same terminal capabilities value through
        // capabilitiesNoCvmCreator, so both fields fall back to defaults together when that value
        // is null.
        kernelBuilder.terminalCapabilitiesNoCvm((appId.getTerminalCapabilities() != null) ? capabilitiesNoCvmCreator(appId.getTerminalCapabilities()) : "000808");
        kernelBuilder.additionalTerminalCapabilities((appId.getAdditionalTerminalCapabilities() != null) ? appId.getAdditionalTerminalCapabilities() : "6000002001");
        kernelBuilder.emvApplicationVersionList((appId.getTerminalAppVersion() != null) ? appId.getTerminalAppVersion() : "0002");
        kernelBuilder.msdApplicationVersionList((appId.getLowestSupportedICCAppVersion() != null) ? appId.getLowestSupportedICCAppVersion() : "0001");
        // The second argument is the fallback handed to the inherited helper along with the
        // application id.
        kernelBuilder.terminalActionCodeOnline(getTerminalActionCodeOnline(appId, "FC509C8800"));
        kernelBuilder.terminalActionCodeDefault(getTerminalActionCodeDefault(appId, "FC509C8800"));
        kernelBuilder.terminalActionCodeDenial(getTerminalActionCodeDenial(appId, "0000000000"));
        // A non-null TLV string from the application replaces the default tag data as a whole; the
        // two are not merged.
        kernelBuilder.additionalTags((appId.getTlv() != null) ? appId.getTlv() : "9F1D0864F0000000000000");

        return kernelBuilder;
    }
}
