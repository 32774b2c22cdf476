/*
 * Checks the builder and application id, then hands the request to KernelCreatorFactory, which
 * picks the card-scheme creator.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

/**
 * Creates KernelConfiguration for an application id
 *
 * @hide
 */


public class KernelConfigurationCreator {
    public KernelConfiguration.Builder addKernelConfiguration(KernelConfiguration.Builder kernelConfigurationBuilder,
                                                              ApplicationId applicationId,
                                                              ContactlessIdPaymentSystem type) {

        // Returns null, not the builder, when either argument is null; type is not checked here,
        // and a null type throws in the factory's switch.
        if (kernelConfigurationBuilder == null || applicationId == null) {
            return null;
        }

        KernelCreatorFactory kernelCreatorFactory = new KernelCreatorFactory();

        kernelConfigurationBuilder = kernelCreatorFactory
                .create(kernelConfigurationBuilder, applicationId, type);


        return kernelConfigurationBuilder;
    }
}
