package ru.fenvavo.cardreaderlib.manager.callbacks;

/**
 * Base callback for different features
 */
public interface FeatureCallback extends UnsupportedMethodCallback, ErrorCallback {
}
