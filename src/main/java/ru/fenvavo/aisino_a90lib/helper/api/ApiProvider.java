package ru.fenvavo.aisino_a90lib.helper.api;

import com.vanstone.trans.api.PedApi;
import com.vanstone.trans.api.PinpadApi;

/**
 * The terminal's device APIs the commands work through.
 */
public interface ApiProvider {
    /** The external PIN pad on the serial port. */
    PinpadDriverClient getPinpadDriverClient();

    /** The built-in PIN pad. */
    PedApi getPedApi();

    /** The external PIN pad's key API. */
    PinpadApi getPinpadApi();

    /** Drops what the providers hold for the current card (the contactless field is closed). */
    void clear();
}
