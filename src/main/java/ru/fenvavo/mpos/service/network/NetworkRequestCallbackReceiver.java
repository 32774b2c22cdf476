package ru.fenvavo.mpos.service.network;

/**
 * For a single request, onSuccess, onError and onException are separate outcomes; onRepeat reports
 * a retry with the attempt count.
 */
public interface NetworkRequestCallbackReceiver<T extends Mappable> {
    /**
     * Calls when server returns success response
     *
     * @param result server response
     */
    void onSuccess(T result);

    /**
     * Calls when server returns error response
     *
     * @param result server response
     */
    void onError(T result);

    /**
     * Calls when response should be repeat
     */
    void onRepeat(int numberOfAttempts);

    /**
     * Calls when exception on the HTTP layer occurs
     *
     * @param exception exception
     */
    void onException(MappedException exception);
}
