package ru.fenvavo.aisino_a90lib.keyboard;

import java.util.HashMap;

/**
 * Settings of the on-screen PIN pad the app hands over when PIN entry starts (its style values by
 * name).
 */
public class AdditionalData {
    private final HashMap<String, Object> virtualKeyboardStyle;

    private AdditionalData(Builder builder) {
        this.virtualKeyboardStyle = builder.virtualKeyboardStyle;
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
