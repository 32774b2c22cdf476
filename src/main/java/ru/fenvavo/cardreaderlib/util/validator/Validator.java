/*
 * Returns whether a single value of type T passes a check.
 */
package ru.fenvavo.cardreaderlib.util.validator;

public interface Validator<T> {
    boolean validate(T t);
}
