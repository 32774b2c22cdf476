package ru.fenvavo.cardreaderlib.readers;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;

public class ApplicationIdentifierValidator {
    private List<ApplicationId> aidSet;

    public ApplicationIdentifierValidator(List<ApplicationId> aidSet) {
        this.aidSet = aidSet;
    }

    /**
     * Contact Application identifiers list is currently always accepted
     *
     * @return always true
     */
    public boolean validateContactList() {
        // The loop body is empty, so the list contents never affect the result.
        if (aidSet != null && !aidSet.isEmpty()) {
            for (ApplicationId applicationId : aidSet) {
            }
        }
        return true;
    }

    /**
     * Contactless Application identifiers list is currently always accepted
     *
     * @return always true
     */
    public boolean validateContactlessList() {
        // Returns true whatever the list holds, including null or empty.
        return true;
    }


}
