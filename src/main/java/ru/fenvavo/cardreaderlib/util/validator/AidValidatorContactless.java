/*
 * Checks a contactless application ID with the same rules as the contact check: non-null,
 * even-length terminal fields when present, and a 10-character provider ID. In addition,
 * contactless limits must be set.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import java9.util.Objects;
import java9.util.function.Predicate;
import java9.util.stream.Stream;

import ru.fenvavo.cardreaderlib.data.ApplicationId;

public class AidValidatorContactless implements Validator<ApplicationId> {

    @Override
    public boolean validate(ApplicationId applicationId) {
        // Steps run in order and stop at the first false. nonNull must come before any step that
        // reads fields.
        return Predicate.<ApplicationId>isEqual(applicationId)
                .and(Objects::nonNull)
                .and(this::isAidFieldsEvenLength)
                .and(this::isRidValid)
                .and(this::isContactlessLimitValid)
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
        // Null fields count as valid, while a field of 5 characters fails.
        return value == null || value.length() % 2 == 0;
    }

    private boolean isContactlessLimitValid(ApplicationId applicationId) {
        // Only presence is checked, not the limit values.
        return Objects.nonNull(applicationId.getContactlessLimits());
    }

    private boolean isRidValid(ApplicationId applicationId) {
        if (applicationId.getRegisteredAppProviderId() == null) {
            return false;
        }

        return applicationId.getRegisteredAppProviderId().length() == 10;
    }
}
