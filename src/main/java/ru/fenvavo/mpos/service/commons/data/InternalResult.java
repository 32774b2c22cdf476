package ru.fenvavo.mpos.service.commons.data;

/**
 * Base of every result the service hands to a handler.
 */
public abstract class InternalResult {
}
