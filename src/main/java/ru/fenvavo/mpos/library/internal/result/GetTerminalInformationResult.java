/*
 * Has getters only, and nothing in the class assigns its fields, so a plain new instance returns
 * null from both.
 */
package ru.fenvavo.mpos.library.internal.result;

/**
 * Answer string ("ok" on success) and description of a step, as read by its result mapper.
 */
public class GetTerminalInformationResult {

    private String result;
    private String description;

    public String getResult() {
        return result;
    }

    public String getDescription() {
        return description;
    }
}
