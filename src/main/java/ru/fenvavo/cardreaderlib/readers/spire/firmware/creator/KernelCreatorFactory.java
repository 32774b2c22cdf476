/*
 * Chooses a scheme kernel creator by payment system type and lets it fill the builder.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

/**
 * Shallow factory method creator for kernel types
 *
 * @hide
 */


public class KernelCreatorFactory {
    public KernelConfiguration.Builder create(KernelConfiguration.Builder kernelConfigurationBuilder,
                                              ApplicationId applicationId, ContactlessIdPaymentSystem type) {

        // A null type throws NullPointerException. Types with no case here return the builder
        // untouched, without even the common settings from baseKernel.
        switch (type) {
            case VISA:
                // Each case makes a new creator and keeps the builder that creator returns.
                VisaKernelCreator creator = new VisaKernelCreator();
                kernelConfigurationBuilder = creator.create(kernelConfigurationBuilder, applicationId);
                break;
            case MAESTRO:
                MaestroKernelCreator creatorMaestro = new MaestroKernelCreator();
                kernelConfigurationBuilder = creatorMaestro.create(kernelConfigurationBuilder, applicationId);
                break;
            case MASTERCARD:
                MasterCardKernelCreator masterCardKernelCreator = new MasterCardKernelCreator();
                kernelConfigurationBuilder = masterCardKernelCreator.create(kernelConfigurationBuilder, applicationId);
                break;
            case AMEX:
                AmexKernelCreator amexKernelCreator = new AmexKernelCreator();
                kernelConfigurationBuilder = amexKernelCreator.create(kernelConfigurationBuilder, applicationId);
                break;

        }


        return kernelConfigurationBuilder;
    }
}
