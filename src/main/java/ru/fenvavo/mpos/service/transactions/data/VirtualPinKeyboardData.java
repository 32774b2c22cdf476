/*
 * Wraps a parameter map with string keys, and an instance can only be created through the nested
 * Builder.
 */
package ru.fenvavo.mpos.service.transactions.data;

import java.util.HashMap;

public class VirtualPinKeyboardData {
    private HashMap<String, Object> virtualPinKeyboardParameters;

    private VirtualPinKeyboardData(Builder builder) {
        this.virtualPinKeyboardParameters = builder.virtualPinKeyboardParameters;
    }

    public HashMap<String, Object> getVirtualPinKeyboardParameters() {
        return virtualPinKeyboardParameters;
    }


    public static class Builder {
        private final HashMap<String, Object> virtualPinKeyboardParameters;

        /**
         * Stores the caller's map by reference, so later changes to that map, or to the map
         * returned by the getter, show in every object built from it; null is also accepted.
         */
        public Builder(HashMap<String, Object> virtualPinKeyboardParameters) {
            this.virtualPinKeyboardParameters = virtualPinKeyboardParameters;
        }

        public VirtualPinKeyboardData build() {
            return new VirtualPinKeyboardData(this);
        }
    }
}
