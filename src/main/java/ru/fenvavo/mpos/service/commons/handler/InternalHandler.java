/*
 * Callback pair: one call carries a step's output, the other reports each retry count.
 */
package ru.fenvavo.mpos.service.commons.handler;

/**
 * Receives the output of one internal (network or module) step, and is told of each repeat of
 * its request.
 */
public interface InternalHandler<T> {

    void onResult(T outputData);

    void onRepeat(int numberOfAttempts);
}
