/*
 * Carries an exception raised during a failed server call together with an optional result string.
 * Implementing Mappable lets it travel through the same typed channels as responses, such as
 * NetworkRequestCallbackReceiver.onException.
 */
package ru.fenvavo.mpos.service.network;

/**
 * This class represents exception during unsuccessful server call.
 */
public class MappedException implements Mappable {

    private final Exception cause;

    /**
     * Not final and settable after construction; stays null when the one-argument constructor is
     * used.
     */
    private String resultString;

    public MappedException(Exception cause) {
        this.cause = cause;
    }

    public MappedException(Exception cause, String resultString) {
        this.cause = cause;
        this.resultString = resultString;
    }

    public Exception getCause() {
        return cause;
    }

    /**
     * The getter and setter are synchronized, so a value set on one thread is visible when read on
     * another.
     */
    public synchronized String getResultString() {
        return resultString;
    }

    public synchronized void setResultString(String resultString) {
        this.resultString = resultString;
    }
}
