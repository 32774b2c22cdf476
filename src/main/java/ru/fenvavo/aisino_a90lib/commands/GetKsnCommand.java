/*
 * Reads the key serial number of the DUKPT group chosen in the data into a ten-byte buffer and
 * returns it as hex. Any non-zero PED code becomes a GET_KSN device error and the handler is not
 * called.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.GetKsnCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;

/**
 * Reads the key serial number of a DUKPT key group of the PIN pad.
 */
public class GetKsnCommand extends BaseCommand<GetKsnCallbackHandler, CommandError, GetKsnCommandResultData, GetKsnCommandData> {

    public GetKsnCommand(GetKsnCallbackHandler callbackReceiver, GetKsnCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // Ten bytes, so a success always yields 20 hex characters, whatever the PED wrote into the
        // buffer.
        byte[] ksn = new byte[10];
        // The group index is passed through unchanged; PaymentCommand reads group 1 with the same
        // call.
        int rv = apiProvider.getPedApi().PEDGetDukptKsn_Api(data.getGroupIndex(), ksn);
        if (rv != 0) {
            onResult(new CommandResult<>(null, deviceError(rv, ErrorType.GET_KSN)));
        } else {
            onResult(new CommandResult<>(new GetKsnCommandResultData(ByteUtils.toHex(ksn)), null));
        }
    }

    @Override
    protected void onSuccess(GetKsnCommandResultData result) {
        // Base success handling runs before the handler receives the KSN.
        super.onSuccess(result);
        callbackReceiver.onGetKsnSuccess(result);
    }
}
