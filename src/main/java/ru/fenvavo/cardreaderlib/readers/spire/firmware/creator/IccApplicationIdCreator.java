/*
 * Collects the contact-type application ids into ICC application identifiers and wraps them in an
 * IccApplicationDto for the ICC application upload.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationDto;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationIdentifier;

/**
 * @hide
 */
public class IccApplicationIdCreator {

    /**
     * Static, unlike the other creators. It returns null when the input is null or empty, or when
     * it has no contact entries.
     */
    public static IccApplicationDto create(List<ApplicationId> arrayApplicationIds) {

        IccApplicationDto result = null;

        List<IccApplicationIdentifier> applicationIdentifierList = null;
        IccApplicationIdentifier applicationIdentifier = null;

        if (arrayApplicationIds != null && arrayApplicationIds.size() > 0) {

            for (ApplicationId item : arrayApplicationIds) {

                // Skips null entries and every type other than CONTACT, so contactless ids never
                // reach this list.
                if (item == null ||
                        item.getType() == null ||
                        item.getType() != AppIdType.CONTACT) {
                    continue;
                }

                if (applicationIdentifierList == null) {
                    applicationIdentifierList = new ArrayList<>();
                }


                IccApplicationIdentifier.Builder builder =
                        new IccApplicationIdentifier.Builder();
                // rid comes from the registered provider id and index from the proprietary
                // extension; neither is checked for null.
                builder.rid(item.getRegisteredAppProviderId());
                builder.index(item.getProprietaryAppIdExtension());

                applicationIdentifier = builder.build();

                applicationIdentifierList.add(applicationIdentifier);


            }


            if (applicationIdentifierList != null) {
                IccApplicationDto.Builder iccApplicationDtoBuilder = new IccApplicationDto.Builder();
                iccApplicationDtoBuilder.list(applicationIdentifierList);
                result = iccApplicationDtoBuilder.build();
            }

        }

        return result;

    }
}
