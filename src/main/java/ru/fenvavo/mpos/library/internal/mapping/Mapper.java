package ru.fenvavo.mpos.library.internal.mapping;

/**
 * Turns a result of the service layer into the result handed to the client.
 */
public interface Mapper<I, O> {

    O transform(I data);
}
