/*
 * Immutable result that carries the connection-check outcome beside the type, description and code
 * kept by Result. Fields that do not apply to the outcome may be null.
 */
package ru.fenvavo.mpos.service.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionErrorReason;
import ru.fenvavo.mpos.service.configuration.LanguageModel;

/**
 * Result of the connection check for the application: on failure the reason, on success whether
 * online registration is open and the server's languages.
 */
public class CheckConnectionExternalResult extends Result {

    private final CheckConnectionErrorReason reason;
    private final Boolean onlineRegistration;
    private final List<LanguageModel> languages;

    /**
     * resultCode comes last here but is passed to Result together with the type and the
     * description.
     */
    public CheckConnectionExternalResult(ResultType resultType, String description, CheckConnectionErrorReason reason,
                                         Boolean onlineRegistration, List<LanguageModel> languages, String resultCode) {
        super(resultType, description, resultCode);
        this.reason = reason;
        this.onlineRegistration = onlineRegistration;
        // The list is stored as given and not copied, so later changes by the caller show through
        // getLanguages.
        this.languages = languages;
    }

    public CheckConnectionErrorReason getReason() {
        return reason;
    }

    /**
     * Returns a Boolean that may be null, for example on failure. Unboxing it directly in a
     * condition then throws NullPointerException.
     */
    public Boolean isOnlineRegistration() {
        return onlineRegistration;
    }

    public List<LanguageModel> getLanguages() {
        return languages;
    }
}
