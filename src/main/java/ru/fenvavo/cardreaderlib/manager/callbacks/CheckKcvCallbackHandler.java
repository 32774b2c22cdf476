/*
 * Receives a KCV check result, plus the inherited error and unsupported-method notifications.
 */
package ru.fenvavo.cardreaderlib.manager.callbacks;

import ru.fenvavo.cardreaderlib.data.CheckKcvResultData;

public interface CheckKcvCallbackHandler extends FeatureCallback {
    void onKcvChecked(CheckKcvResultData checkKcvResultData);
}
