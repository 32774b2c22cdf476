/*
 * Checks a contact application ID. It must be non-null, three terminal fields must have even
 * length when present, and its provider ID must be exactly 10 characters.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import java9.util.Objects;
import java9.util.function.Predicate;
import java9.util.stream.Stream;

import ru.fenvavo.cardreaderlib.data.ApplicationId;

public class AidValidatorContact implements Validator<ApplicationId> {

    @Override
    public boolean validate(ApplicationId applicationId) {
        // isEqual compares the argument with itself. Predicate.and stops at the first false, so
        // nonNull keeps the later steps from reading fields of null.
        return Predicate.<ApplicationId>isEqual(applicationId)
                .and(Objects::nonNull)
                .and(this::isAidFieldsEvenLength)
                .and(this::isRidValid)
                .test(applicationId);
    }

    private boolean isAidFieldsEvenLength(ApplicationId applicationId) {
        return Stream.of(
                applicationId.getTerminalCapabilities(),
                applicationId.getTerminalCapabilitiesForRefund(),
                applicationId.getTerminalRiskManagementData())
                .allMatch(this::isEvenLength);
    }

    private boolean isEvenLength(String value) {
        // Null passes. For example, length 4 passes and length 3 fails.
        return value == null || value.length() % 2 == 0;
    }

    private boolean isRidValid(ApplicationId applicationId) {
        // A missing provider ID fails instead of throwing on length().
        if (applicationId.getRegisteredAppProviderId() == null) {
            return false;
        }

        return applicationId.getRegisteredAppProviderId().length() == 10;
    }
}
