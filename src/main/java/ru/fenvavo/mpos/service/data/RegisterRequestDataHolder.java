/*
 * Holds one process-wide flag, created on the first getInstance call, that starts false and goes
 * back to false through clearData; the reads and writes lock on that single instance.
 */
package ru.fenvavo.mpos.service.data;

public class RegisterRequestDataHolder {

    private static RegisterRequestDataHolder instance;

    private boolean allowed = false;

    public static RegisterRequestDataHolder getInstance() {
        if (instance == null) {
            instance = new RegisterRequestDataHolder();
            return instance;
        } else {
            return instance;
        }
    }

    private RegisterRequestDataHolder() {
    }

    public synchronized boolean isAllowed() {
        return this.allowed;
    }

    public synchronized void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    /**
     * Has the same effect as setAllowed(false).
     */
    public synchronized void clearData() {
        this.allowed = false;
    }
}
