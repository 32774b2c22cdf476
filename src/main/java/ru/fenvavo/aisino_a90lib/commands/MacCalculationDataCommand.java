/*
 * Computes a MAC over caller data with the MAC key slot named in the data. Hex input goes to the
 * PED and the eight-byte MAC comes back as hex. Any failure, including bad input, becomes a
 * MAC_CALCULATION device error.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.CalculationMacCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;

/**
 * Calculates the ANSI X9.19 MAC (hex) of data (hex) with the MAC key in the PED.
 */
public class MacCalculationDataCommand extends BaseCommand<MacCalculationDataCallbackHandler, CommandError,
        MacCalculationCommandResultData, CalculationMacCommandData> {

    public MacCalculationDataCommand(MacCalculationDataCallbackHandler callbackReceiver, CalculationMacCommandData data,
                                     ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        int rv;
        // Eight bytes, so a success always gives 16 hex characters.
        byte[] mac = new byte[8];
        try {
            byte[] in = ByteUtils.fromHex(data.getMacCalculationData().getDataToMac());
            // The converted input is passed whole, together with its length.
            rv = apiProvider.getPedApi().PEDMac_Api(data.getMacKeyIndex(), in, in.length, mac);
        } catch (RuntimeException e) {
            // A runtime exception, such as one from invalid hex or missing MAC data, is mapped to
            // the fixed code -4550 so it takes the same error path as PED failures.
            rv = -4550;
        }
        if (rv != 0) {
            onResult(new CommandResult<>(null, deviceError(rv, ErrorType.MAC_CALCULATION)));
        } else {
            onResult(new CommandResult<>(new MacCalculationCommandResultData(ByteUtils.toHex(mac)), null));
        }
    }

    @Override
    protected void onSuccess(MacCalculationCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onMacCalculated(result);
    }
}
