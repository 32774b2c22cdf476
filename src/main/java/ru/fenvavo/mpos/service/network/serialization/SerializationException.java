/*
 * Checked exception that JsonSerializer throws when Gson fails to write an object.
 */
package ru.fenvavo.mpos.service.network.serialization;

public class SerializationException extends Exception {

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
