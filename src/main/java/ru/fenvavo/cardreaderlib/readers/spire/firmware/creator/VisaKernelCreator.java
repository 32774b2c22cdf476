/*
 * Fills a kernel configuration builder for the Visa path. It applies baseKernel first and then
 * sets fixed flags; unlike the Mastercard creator, it enables the TTQ, pre-processing, reboot
 * after GPO and dynamic limits, and disables MSD and on-device CVM. Per-application values come
 * from the application id when present, otherwise from fixed fallbacks. The terminal transaction
 * qualifier comes from the application's transaction qualifiers, and the refund qualifier is
 * always fixed.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

public class VisaKernelCreator extends BaseKernelCreator {
    public KernelConfiguration.Builder create(KernelConfiguration.Builder kernelBuilder, ApplicationId appId) {
        // Later setters work on the builder that baseKernel returns, not on the original argument.
        kernelBuilder = baseKernel(kernelBuilder);
        kernelBuilder.visaTTQPresent(true);
        kernelBuilder.visaPreProcessingRequired(true);
        kernelBuilder.amexProcessingRrequired(false);
        kernelBuilder.masterCardProcessingRequired(false);
        kernelBuilder.rebootAfterGPO(true);
        kernelBuilder.msdSupported(false);
        kernelBuilder.onDeviceCvmSupported(false);
        kernelBuilder.allowDynamicLimit(true);

        kernelBuilder.defaultTDOL("9F0802");
        kernelBuilder.defaultDDOL("9F37049F4701");
        kernelBuilder.defaultUDOL("9F6A04");
        // The refund qualifier is never read from the application id; only the regular qualifier
        // at the end can be overridden.
        kernelBuilder.terminalTransactionQualifierRefund("36A04000");
        kernelBuilder.terminalCapabilities((appId.getTerminalCapabilities() != null) ? appId.getTerminalCapabilities() : "004008");
        kernelBuilder.terminalCapabilitiesNoCvm((appId.getTerminalCapabilities() != null) ? capabilitiesNoCvmCreator(appId.getTerminalCapabilities()) : "000808");
        kernelBuilder.additionalTerminalCapabilities((appId.getAdditionalTerminalCapabilities() != null) ? appId.getAdditionalTerminalCapabilities() : "6000002001");
        kernelBuilder.emvApplicationVersionList((appId.getTerminalAppVersion() != null) ? appId.getTerminalAppVersion() : "0002");
        kernelBuilder.msdApplicationVersionList((appId.getLowestSupportedICCAppVersion() != null) ? appId.getLowestSupportedICCAppVersion() : "0001");
        kernelBuilder.terminalActionCodeOnline(getTerminalActionCodeOnline(appId, "FC509C8800"));
        kernelBuilder.terminalActionCodeDefault(getTerminalActionCodeDefault(appId, "FC509C8800"));
        // The denial fallback here differs from the all-zero fallback the Mastercard creator uses.
        kernelBuilder.terminalActionCodeDenial(getTerminalActionCodeDenial(appId, "0000800000"));

        // Both the qualifiers object and its terminal qualifier must be non-null; if either is
        // missing, the fixed default is used.
        if (appId.getTransactionQualifiers() != null && appId.getTransactionQualifiers().getTerminalTransactionQualifier() != null) {
            kernelBuilder.terminalTransactionQualifier(appId.getTransactionQualifiers().getTerminalTransactionQualifier());
        } else {
            kernelBuilder.terminalTransactionQualifier("35004000");
        }

        return kernelBuilder;
    }
}
