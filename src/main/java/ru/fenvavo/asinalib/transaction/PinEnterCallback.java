/*
 * Receives the outcome of PIN entry: onPinEnterSuccess with a PinEnterResult, or onPinEnterError
 * with an Error.
 */
package ru.fenvavo.asinalib.transaction;

public interface PinEnterCallback {
    public void onPinEnterSuccess(PinEnterResult pinEnterResult);
    public void onPinEnterError(Error pinEnterError);
}
