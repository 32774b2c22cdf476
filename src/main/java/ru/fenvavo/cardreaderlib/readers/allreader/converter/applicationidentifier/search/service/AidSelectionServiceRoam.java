/*
 * Wraps a list of Roam application identifiers in a MultiSelectionService that uses the Roam
 * converter for each entry. Unlike the Aisino service, it adds no extra state.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.readers.allreader.converter.MultiSelectionService;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.RoamApplicationIdentifierStringConverter;

public class AidSelectionServiceRoam extends MultiSelectionService<ApplicationIdentifier> {
    /**
     * Requires the Roam-specific converter type, so a mismatched converter is rejected at compile
     * time.
     */
    public AidSelectionServiceRoam(List<ApplicationIdentifier> applicationIdentifierList,
                                   RoamApplicationIdentifierStringConverter converter) {
        super(applicationIdentifierList, converter);
    }
}
