/*
 * Carries a virtual keyboard style map and is created only through its Builder. The map given to
 * the Builder is stored by reference, not copied, so later changes to it show through
 * getVirtualKeyboardStyle.
 */
package ru.fenvavo.cardreaderlib.data;

import java.util.HashMap;

public class AdditionalData {
    private HashMap<String, Object> virtualKeyboardStyle;

    private AdditionalData(Builder builder) {
        this.virtualKeyboardStyle = builder.virtualKeyboardStyle;
    }

    public HashMap<String, Object> getVirtualKeyboardStyle() {
        return virtualKeyboardStyle;
    }

    public static class Builder {
        private final HashMap<String, Object> virtualKeyboardStyle;

        public Builder(HashMap<String, Object> virtualKeyboardStyle) {
            this.virtualKeyboardStyle = virtualKeyboardStyle;
        }

        public AdditionalData build() {
            return new AdditionalData(this);
        }
    }
}
