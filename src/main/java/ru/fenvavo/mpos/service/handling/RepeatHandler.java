/*
 * Extends Handler with a second callback that receives the number of attempts made so far.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.InternalResult;

/**
 * Handler of a service call whose request may be repeated while the server is busy; told of each
 * repeat.
 */
public interface RepeatHandler<T extends InternalResult> extends Handler<T> {

    void onRepeat(int numberOfAttempts);
}
