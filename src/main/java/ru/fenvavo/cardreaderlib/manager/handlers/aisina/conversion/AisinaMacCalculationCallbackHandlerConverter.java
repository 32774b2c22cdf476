/*
 * Bridges MAC results from the aisino_common MacCalculationDataCallbackHandler interface to a
 * cardreaderlib AisinaMacCalculationCallbackHandler. An anonymous adapter created in forward
 * relays each device callback to the caller.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaMacCalculationCallbackHandler;

public class AisinaMacCalculationCallbackHandlerConverter implements Converter<AisinaMacCalculationCallbackHandler, MacCalculationDataCallbackHandler> {

    @Override
    public MacCalculationDataCallbackHandler forward(final AisinaMacCalculationCallbackHandler macCalculationCallbackHandler) {
        // A new adapter is created on each call and captures the final parameter, named
        // macCalculationCallbackHandler here. A null value is accepted and fails only when a
        // callback runs.
        return new MacCalculationDataCallbackHandler() {
            @Override
            public void onMacCalculated(MacCalculationCommandResultData resultData) {
                // MacCalculationCommandResultData goes to the caller by reference, with no
                // conversion.
                macCalculationCallbackHandler.onMacCalculated(resultData);
            }

            @Override
            public void onError(CommandError e) {
                // Errors arrive at the caller with the same CommandError.
                macCalculationCallbackHandler.onError(e);
            }
        };
    }

    @Override
    public AisinaMacCalculationCallbackHandler backward(MacCalculationDataCallbackHandler macCalculationDataCallbackHandler) {
        return null;
    }
}
