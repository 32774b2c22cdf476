package ru.fenvavo.mpos.service.network;

/**
 * Lifecycle hooks around a request, separate from the result callbacks.
 */
public interface RequestFlowCallbacks {

    /**
     * Calls after request was set up and started to run.
     */
    void onRequestSent();

    /**
     * Called after request will be finished with any status.
     */
    void onRequestFinished() ;

}
