/*
 * Stand-in for com.vanstone.vm20sdk.api.KeyApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * the keypad of the reader outside PIN entry. Only the members the app calls.
 *
 * Settings (see com.vanstone.trans.api.VanstoneInput): vanstone.bt.key  cancel: the cardholder
 * presses the cancel key on the reader.
 */
package com.vanstone.vm20sdk.api;

import com.vanstone.trans.api.VanstoneInput;

public class KeyApi {

    /** The key pressed: 0x1B (cancel) when vanstone.bt.key is cancel, else 0 (none). */
    public int GetKey_Api() {
        return "cancel".equalsIgnoreCase(VanstoneInput.get("vanstone.bt.key", "")) ? 0x1B : 0;
    }
}
