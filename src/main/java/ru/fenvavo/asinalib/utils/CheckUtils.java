package ru.fenvavo.asinalib.utils;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenvavo.asinalib.utils.lambdas.EmptyFunction;

/**
 * Polling loops of the card detection.
 */
public class CheckUtils {

    private static final long POLL_INTERVAL_MS = 50;

    /**
     * Calls condition until it returns something other than loopValue, the timeout (ms) passes
     * (then timeoutValue) or exit is set (then loopValue).
     */
    public int loopWhileTimeOutOrLoopConditionWithRemoteInterrupt(int timeout, EmptyFunction<Integer> condition,
                                                                   int timeoutValue, int loopValue, AtomicBoolean exit) {
        long end = System.currentTimeMillis() + timeout;
        while (exit == null || !exit.get()) {
            Integer result = condition.execute();
            if (result != null && result != loopValue) {
                return result;
            }
            if (System.currentTimeMillis() >= end) {
                return timeoutValue;
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return loopValue;
            }
        }
        return loopValue;
    }
}
