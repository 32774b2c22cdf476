/*
 * Turns an Aisino ApplicationId into the library's ApplicationId, keeping the label and joining
 * the two identifier parts into one AID string.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;

public class AisinoApplicationIdentifierStringConverter
        extends NullableConverter<ApplicationId, ru.fenvavo.cardreaderlib.data.ApplicationId> {



    /**
     * The AID is the registered provider id followed directly by the proprietary extension.
     * String.concat throws NullPointerException if either part is null.
     */
    @Override
    protected ru.fenvavo.cardreaderlib.data.ApplicationId convertForward(ApplicationId data) {
        return new ru.fenvavo.cardreaderlib.data.ApplicationId(
                data.getLabel(),
                data.getRegisteredAppProviderId().concat(data.getProprietaryAppIdExtension())
        );
    }

}
