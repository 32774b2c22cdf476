/*
 * Receives a MAC calculation result alongside FeatureCallback's error and unsupported-method
 * notifications.
 */
package ru.fenvavo.cardreaderlib.manager.callbacks;

import ru.fenvavo.cardreaderlib.data.MacCalculationResultData;

public interface MacCalculationCallbackHandler extends FeatureCallback {
    void onMacCalculated(MacCalculationResultData macCalculationResultData);
}
