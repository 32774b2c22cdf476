package ru.fenvavo.mpos.library.internal.result;

/**
 * Answer string ("ok" on success) and description of a step, as read by its result mapper.
 */
public class SendTransactionUserInformationResult {

    private final String result;
    private final String description;

    public SendTransactionUserInformationResult(String result, String description) {
        this.result = result;
        this.description = description;
    }

    public String getResult() {
        return result;
    }

    public String getDescription() {
        return description;
    }
}
