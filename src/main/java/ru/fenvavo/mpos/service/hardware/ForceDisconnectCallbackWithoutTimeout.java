/*
 * Base force-disconnect callback that ignores timeouts: onTimeout does nothing, so a timeout
 * produces no notification.
 */
package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;

public abstract class ForceDisconnectCallbackWithoutTimeout implements ForceDisconnectCallbackConv {

    @Override
    public void onTimeout() {
    }
}
