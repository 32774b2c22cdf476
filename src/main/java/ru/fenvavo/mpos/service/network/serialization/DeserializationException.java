/*
 * Checked exception that JsonDeserializer throws when JSON text cannot be read.
 */
package ru.fenvavo.mpos.service.network.serialization;

public class DeserializationException extends Exception {

    public DeserializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
