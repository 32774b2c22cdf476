/*
 * Identifies one scheduler session by a random UUID and carries an expiry flag. Equality and hash
 * use only the id. The flag is atomic, so an expire on one thread is seen by command threads.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An id with an expiry flag shared by the commands queued under it; reset expires it.
 */
public class Session {
    private final String id = UUID.randomUUID().toString();
    private final AtomicBoolean expired = new AtomicBoolean(false);

    public boolean isExpired() {
        return expired.get();
    }

    public void expire() {
        expired.set(true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Session && ((Session) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Session: " + id;
    }
}
