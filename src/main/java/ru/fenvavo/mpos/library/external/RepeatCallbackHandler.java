/*
 * Has a single callback; its iteration argument tells which repeat of the request this is.
 */
package ru.fenvavo.mpos.library.external;

/**
 * Told each time a request of the operation is sent again.
 */
public interface RepeatCallbackHandler {

    void onRepeat(int iteration);
}
