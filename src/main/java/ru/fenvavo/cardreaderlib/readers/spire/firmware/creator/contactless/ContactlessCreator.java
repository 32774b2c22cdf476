/*
 * Builds the contactless array for the device from the application id list. Each CONTACTLESS entry
 * has its payment system resolved from RID and extension. It then gets an amount limit built from
 * the entry and per-currency default limits, and a kernel configuration chosen by payment system.
 * Only Visa and Amex entries also carry a dynamic limit. The method returns null when the input is
 * null or empty, or when no entry is contactless.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.contactless;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.AmountLimitCreator;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.DynamicLimitCreator;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.KernelConfigurationCreator;
import ru.fenvavo.util.spirelib.firmware.data.contactless.AmountLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessArrayDto;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessDto;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;
import ru.fenvavo.util.spirelib.firmware.data.contactless.DynamicLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

public class ContactlessCreator {
    public ContactLessArrayDto create(List<ApplicationId> appIds, List<ContactlessLimit> limits, String currencyCode) {
        ContactLessArrayDto array = null;

        if (appIds != null && appIds.size() > 0) {
            List<ContactLessDto> contactlessDtos = null;

            for(ApplicationId applicationId : appIds){
                // Null entries, entries without a type and contact entries are all skipped.
                if (applicationId == null || applicationId.getType() == null || applicationId.getType() != AppIdType.CONTACTLESS) {
                    continue;
                }

                // The list is created lazily, so it stays null when nothing qualifies, which makes
                // create return null.
                if (contactlessDtos == null) {
                    contactlessDtos = new ArrayList<>();
                }

                String registeredAppProviderId = applicationId.getRegisteredAppProviderId();
                String proprietaryAppIdExtension = applicationId.getProprietaryAppIdExtension();
                ContactlessIdPaymentSystem contactlessIdPaymentSystem = new ContactlessIdPaymentSystemCreator().addContactlessIdPaymentSystem(registeredAppProviderId, proprietaryAppIdExtension);
                // Defaults are rebuilt for each entry from the same list and currency.
                ContactlessLimit defaultLimits = new DefaultContactlessLimitsCreator().getContactlessLimitsForList(limits, currencyCode);

                AmountLimit.Builder amountLimit = new AmountLimit.Builder();
                amountLimit = new AmountLimitCreator().addAmountLimit(amountLimit, applicationId, defaultLimits, currencyCode);
                // Refund and sale are enabled after AmountLimitCreator runs, so they are set to
                // true whatever that creator set.
                amountLimit = amountLimit
                        .allowRefund(true)
                        .allowSale(true);

                DynamicLimit.Builder dynamicLimit = new DynamicLimit.Builder();
                // A separate defaults object is created here, so the amount and dynamic limit
                // creators never share one ContactlessLimit instance.
                dynamicLimit = new DynamicLimitCreator().addDynamicLimit(dynamicLimit, applicationId,
                        new DefaultContactlessLimitsCreator().getContactlessLimitsForList(limits, currencyCode), currencyCode);

                KernelConfiguration.Builder kernelConfiguration = new KernelConfiguration.Builder();
                kernelConfiguration = new KernelConfigurationCreator().addKernelConfiguration(kernelConfiguration, applicationId, contactlessIdPaymentSystem);

                ContactLessDto contactlessDto;
                // The dynamic limit is built for every entry but attached only for Visa and Amex;
                // other payment systems, including UNKNOWN, get none.
                if (contactlessIdPaymentSystem == ContactlessIdPaymentSystem.VISA || contactlessIdPaymentSystem == ContactlessIdPaymentSystem.AMEX) {
                    contactlessDto = new ContactLessDto.Builder()
                            .setRid(registeredAppProviderId)
                            .setIndex(proprietaryAppIdExtension)
                            .setAmountLimit(amountLimit.build())
                            .setContactlessIdPaymentSystem(contactlessIdPaymentSystem)
                            .setDynamicLimit(dynamicLimit.build())
                            .setKernelConfiguration(kernelConfiguration.build())
                            .build();
                } else {
                    contactlessDto = new ContactLessDto.Builder()
                            .setRid(registeredAppProviderId)
                            .setIndex(proprietaryAppIdExtension)
                            .setAmountLimit(amountLimit.build())
                            .setContactlessIdPaymentSystem(contactlessIdPaymentSystem)
                            .setKernelConfiguration(kernelConfiguration.build())
                            .build();
                }

                contactlessDtos.add(contactlessDto);
            }

            if (contactlessDtos != null) {
                array = new ContactLessArrayDto.Builder()
                        .setArray(contactlessDtos)
                        .build();
            }
        }

        return array;
    }
}
