/*
 * Base for helpers that run an action on a new background thread and report through a handler.
 */
package ru.fenvavo.asinalib.threads;

import ru.fenvavo.aisino_common.handlers.ErrorCallback;

public abstract class ActionThread<Handler extends ErrorCallback> {

    protected Handler callbackHandler;
    /**
     * Holds only the thread from the latest doAction call; earlier threads keep running without a
     * reference here.
     */
    protected Thread thread;

    public ActionThread(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Synchronized so that creating, storing and starting each thread is not interleaved with
     * another doAction call on the same instance.
     */
    protected synchronized void doAction(Runnable action) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                action.run();
            }
        });
        thread.start();
    }

}
