/*
 * Copies the two timeout values and the left and right PAN mask visibility settings from the
 * transaction parameters into a PIDataParameters built through its builder.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataTransaction;

public class PaymentInstrumentParametersConverter {

    public PIDataParameters convert(PIDataTransaction.Parameters parameters) {
        // Missing parameters give null, so a PaymentInstrumentStructureData built by
        // PaymentInstrumentConverter can end up without parameters.
        if (parameters == null) {
            return null;
        }

        return new PIDataParameters.Builder()
                .setPaymentOperationTimeout(parameters.getPaymentOperationTimeout())
                .setOperationTimeout(parameters.getOperationTimeout())
                .setPanMaskLeftVisible(parameters.getPanMaskLeftVisible())
                .setPanMaskRightVisible(parameters.getPanMaskRightVisible())
                .build();
    }
}
