/*
 * Outcome of a connection check, built in one of two shapes. On success it holds the
 * online-registration flag and the available languages, with reason null. On error it holds only a
 * CheckConnectionErrorReason.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionErrorReason;
import ru.fenvavo.mpos.service.configuration.LanguageModel;

public class CheckConnectionResult extends BaseResult {

    private Boolean onlineRegistration;
    private List<LanguageModel> languages;
    private final CheckConnectionErrorReason reason;

    public CheckConnectionResult(ResultType resultType, String description, Boolean onlineRegistration, List<LanguageModel> languages) {
        super(resultType, description);
        this.onlineRegistration = onlineRegistration;
        this.languages = languages;
        this.reason = null;
    }

    /**
     * The onlineRegistration and languages fields are left unassigned, so they stay null in this
     * shape.
     */
    public CheckConnectionResult(ResultType resultType, String description, CheckConnectionErrorReason reason) {
        super(resultType, description);
        this.reason = reason;
    }

    public CheckConnectionErrorReason getReason() {
        return reason;
    }

    /**
     * Returns a boxed Boolean that is null for error results; unboxing it into a boolean then
     * throws NullPointerException.
     */
    public Boolean isOnlineRegistration() {
        return onlineRegistration;
    }

    public List<LanguageModel> getLanguages() {
        return languages;
    }

}
