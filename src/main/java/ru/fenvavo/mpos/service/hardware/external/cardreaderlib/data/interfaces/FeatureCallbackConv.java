/*
 * Combines the unsupported-method and error callbacks, so handlers that extend it inherit both
 * outcomes.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

public interface FeatureCallbackConv extends UnsupportedMethodCallbackConv, ErrorCallbackConv {
}
