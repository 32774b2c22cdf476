/*
 * Counts a session down once per second on one background thread and calls the handler when the
 * count runs out. setSessionTimeLeftInSeconds writes the shared counter and starts a countdown
 * task only when none is running, and the running task rereads that counter on each tick, so later
 * calls lengthen or shorten the session. The timerRunning flag is what keeps a second task from
 * starting. close interrupts the task, which then ends without calling the handler.
 */
package ru.fenvavo.mpos.service.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.mpos.service.handling.SessionExpiringHandler;

public class SessionExpiringController
{

    private final SessionExpiringHandler handler;
    /**
     * A single thread means at most one countdown task runs at a time, and a resubmitted task
     * waits until the current one returns.
     */
    private final ExecutorService sessionTimer = Executors.newSingleThreadExecutor();
    private final AtomicInteger sessionTimeLeftInSeconds = new AtomicInteger();
    private final AtomicBoolean timerRunning = new AtomicBoolean(false);

    public SessionExpiringController(final SessionExpiringHandler handler)
    {
        this.handler = handler;
    }

    public void setSessionTimeLeftInSeconds(final int seconds)
    {
        sessionTimeLeftInSeconds.set(seconds);
        // Only the first call starts a task; later calls just reset the counter that the running
        // loop reads. Once close() has shut the timer down, no task is started.
        if (!sessionTimer.isShutdown() && timerRunning.compareAndSet(false, true))
        {
            sessionTimer.submit(new CountDownTask());
        }
    }

    //Close timer and prevent session expiration
    public void close()
    {
        // With no task running, the executor stays open, and a later set call can still start a
        // countdown.
        if (timerRunning.get())
        {
            sessionTimer.shutdownNow();
        }
    }

    public void expireSession()
    {
        // If a task is sleeping, its next decrement gives -1 and it ends within about a second;
        // otherwise a new task ends at once.
        setSessionTimeLeftInSeconds(0);
    }


    private class CountDownTask implements Runnable
    {
        @Override
        public void run()
        {
            try
            {
                // Each pass subtracts one before sleeping. For 3, the counter goes to 2 and then 1
                // with a sleep after each, and 0 ends the loop, so about two seconds pass. A value
                // of 0 or less ends the loop at once.
                while (sessionTimeLeftInSeconds.decrementAndGet() > 0)
                {
                    Thread.sleep(1000);
                }
                timerRunning.set(false);
                // A set call made after the loop ended but before the flag cleared saw a running
                // task and started none, so a fresh task is submitted here for its new time.
                if (sessionTimeLeftInSeconds.get() > 0 && timerRunning.compareAndSet(false, true))
                {
                    sessionTimer.submit(new CountDownTask());
                }
                handler.onSessionExpired();
            }
            catch (final InterruptedException ignored)
            {
                //Timer was shut down
                timerRunning.set(false);
            }
        }
    }

}
