package ru.fenvavo.mpos.service.network;

/**
 * Returns only a boolean, so callers get no reason for a failure.
 */
public interface Validator<T> {
    /**
     * Validate object
     * @return true if object is valid
     */
    boolean validate(T object);
}
