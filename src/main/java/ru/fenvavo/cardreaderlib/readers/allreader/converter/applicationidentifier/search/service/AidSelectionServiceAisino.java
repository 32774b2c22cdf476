/*
 * Wraps a list of Aisino application ids in a MultiSelectionService, using the Aisino converter to
 * map each entry. It also carries a Synchronization object alongside the list so callers can
 * retrieve it later.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service;

import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.Synchronization;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.MultiSelectionService;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.AisinoApplicationIdentifierStringConverter;

public class AidSelectionServiceAisino extends MultiSelectionService<ApplicationId> {

    /**
     * Set once in the constructor and only read afterwards. The class never inspects or changes it
     * itself.
     */
    private Synchronization synchronization;

    /**
     * The list and converter go to the base service unchanged. The Synchronization is stored for
     * getSynchronization and may be null if the caller passes null.
     */
    public AidSelectionServiceAisino(List<ApplicationId> applicationIdentifierList,
                                     AisinoApplicationIdentifierStringConverter converter,
                                     Synchronization synchronization) {
        super(applicationIdentifierList, converter);
        this.synchronization = synchronization;
    }

    public Synchronization getSynchronization() {
        return synchronization;
    }
}
