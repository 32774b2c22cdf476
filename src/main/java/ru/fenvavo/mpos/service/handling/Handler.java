/*
 * One result callback per service call, typed by the InternalResult subclass it delivers.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.InternalResult;

/**
 * Receives the result of a service call.
 */
public interface Handler<T extends InternalResult> {

    void handle(T result);
}
