/*
 * Turns a Roam ApplicationIdentifier into the library's ApplicationId by copying its label and AID
 * straight across.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;

public class RoamApplicationIdentifierStringConverter
    extends NullableConverter<ApplicationIdentifier, ApplicationId> {

    @Override
    protected ru.fenvavo.cardreaderlib.data.ApplicationId convertForward(ApplicationIdentifier data) {
        // The label goes first and the AID second, matching the order used by the Aisino
        // converter.
        return new ru.fenvavo.cardreaderlib.data.ApplicationId(data.getApplicationLabel(), data.getAID());
    }


}
