/*
 * MAC result callback. Through FeatureCallbackConv it also receives onError with a reader error
 * enum, and unsupportedMethod.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationResultDataConv;

public interface MacCalculationCallbackHandlerConv extends FeatureCallbackConv {
    void onMacCalculated(MacCalculationResultDataConv result);
}
