/*
 * An immutable pair set once in the constructor. Unlike the registration output data, it carries
 * no result code and no response object.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Outcome of the logout: its type and the server's (or the exception's) text.
 */
public class LogOutOutputData {

    private final ResultType resultType;
    /**
     * May hold either the server's text or the exception's text; the type tells the two apart.
     */
    private final String description;

    public LogOutOutputData(ResultType resultType, String description) {
        this.resultType = resultType;
        this.description = description;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }
}
