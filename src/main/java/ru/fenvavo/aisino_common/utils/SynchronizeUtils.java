/*
 * Provides a one-shot handoff between threads: one thread blocks in loop until another calls
 * unlockAndReturnValue, and both sides are guarded by a private lock.
 */
package ru.fenvavo.aisino_common.utils;

/**
 * Hands a value from the UI thread to a controller thread that waits for it (application
 * selection, PIN pad settings).
 */
public final class SynchronizeUtils {

    private SynchronizeUtils() {
    }

    /**
     * One-shot: unlocked is never reset, so once it has been unlocked every later loop returns at
     * once. Use a new instance for each handoff.
     */
    public static class Synchronization<ReturnValue> {
        private final Object lock = new Object();
        private boolean unlocked;
        private ReturnValue value;

        /** Blocks until unlockAndReturnValue is called, then returns the value given there. */
        public ReturnValue loop() {
            synchronized (lock) {
                while (!unlocked) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag for the caller. The null returned here
                        // cannot be told apart from a null value passed to unlockAndReturnValue.
                        Thread.currentThread().interrupt();
                        return null;
                    }
                }
                return value;
            }
        }

        /**
         * Waits at most timeoutMs for unlockAndReturnValue; returns its value, or null when the
         * time ran out.
         */
        public ReturnValue loop(long timeoutMs) {
            // The end time is computed once, so a spurious wakeup waits only for the time left. A
            // timeoutMs of 0 or less returns null unless the object is already unlocked, and a sum
            // past Long.MAX_VALUE wraps negative and also returns null at once.
            long end = System.currentTimeMillis() + timeoutMs;
            synchronized (lock) {
                while (!unlocked) {
                    // For example, with timeoutMs 5000 and a wakeup after 2000 ms, left is about
                    // 3000 and the loop waits again for that long.
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) {
                        return null;
                    }
                    try {
                        lock.wait(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return null;
                    }
                }
                return value;
            }
        }

        public void unlockAndReturnValue(ReturnValue returnValue) {
            synchronized (lock) {
                // The value is stored before the flag, both under the lock, so a woken loop always
                // sees it; notifyAll wakes every waiter, not only one.
                value = returnValue;
                unlocked = true;
                lock.notifyAll();
            }
        }
    }
}
