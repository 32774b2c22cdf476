/*
 * Delegates both calls to a wrapped SynchronizeUtils.Synchronization. loop holds this wrapper's
 * monitor, so only one thread at a time runs it through this wrapper. unlockAndReturnValue takes
 * no lock and can run while another thread is inside loop.
 */
package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

public class Synchronization<ReturnValue> {

    private SynchronizeUtils.Synchronization<ReturnValue> synchronization;

    public Synchronization(SynchronizeUtils.Synchronization<ReturnValue> synchronization) {
        this.synchronization = synchronization;
    }

    public synchronized ReturnValue loop() {
        return synchronization.loop();
    }

    public void unlockAndReturnValue(ReturnValue returnValue) {
        synchronization.unlockAndReturnValue(returnValue);
    }
}
