/*
 * Builds a HashMap by applying one function to each key of an array.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java.util.HashMap;
import java.util.Map;

import java9.util.function.Function;

/**
 * Builds maps from keys and a function giving each key's value.
 */
public class MapUtils<K, V> {

    /**
     * A map of every key to the function's value for it; keys whose value is null are left out.
     */
    public Map<K, V> createKeysMapFromArray(K[] keys, Function<K, V> valueForKey) {
        Map<K, V> map = new HashMap<>();
        // Keys are taken in array order. A repeated key calls the function again, and its last
        // non-null value is kept.
        for (K key : keys) {
            V value = valueForKey.apply(key);
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }
}
