package ru.fenvavo.mpos.service.network.response;

/**
 * An internal handler that is told when its request is repeated.
 */
public interface RepeatInternalHandler {

    void onRepeat(int numberOfAttempts);
}
