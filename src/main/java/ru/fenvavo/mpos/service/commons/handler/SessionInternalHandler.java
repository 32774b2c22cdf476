package ru.fenvavo.mpos.service.commons.handler;

/**
 * Internal handler of a step made inside the session (its answer prolongs the session).
 */
public interface SessionInternalHandler<T> extends InternalHandler<T> {
}
