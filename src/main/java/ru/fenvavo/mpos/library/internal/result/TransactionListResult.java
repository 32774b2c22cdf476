package ru.fenvavo.mpos.library.internal.result;

/**
 * Answer string ("ok" on success) of a step, as read by its result mapper.
 */
public class TransactionListResult {

    /**
     * Nothing in the class assigns this field, so a new instance returns null.
     */
    private String result;

    public String getResult() {
        return result;
    }
}
