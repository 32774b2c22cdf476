/*
 * Holds a virtual keyboard style map, which is set once through Builder and read back through the
 * getter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.HashMap;

public class AdditionalDataConv {
    private HashMap<String, Object> virtualKeyboardStyle;

    private AdditionalDataConv(AdditionalDataConv.Builder builder) {
        this.virtualKeyboardStyle = builder.virtualKeyboardStyle;
    }

    public HashMap<String, Object> getVirtualKeyboardStyle() {
        return virtualKeyboardStyle;
    }

    public static class Builder {
        private final HashMap<String, Object> virtualKeyboardStyle;

        /**
         * The map is stored by reference, not copied, so later changes the caller makes to it show
         * through getVirtualKeyboardStyle. Null is accepted.
         */
        public Builder(HashMap<String, Object> virtualKeyboardStyle) {
            this.virtualKeyboardStyle = virtualKeyboardStyle;
        }

        public AdditionalDataConv build() {
            return new AdditionalDataConv(this);
        }
    }
}
