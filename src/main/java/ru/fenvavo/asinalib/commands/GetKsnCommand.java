/*
 * Answers a KSN request with a fixed value. execute wraps a constant string in a success result,
 * and onSuccess passes it to onGetKsnSuccess.
 */
package ru.fenvavo.asinalib.commands;

import com.vanstone.vm20sdk.api.PedApi;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.asinalib.commands.data.GetKsnCommandData;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;

public class GetKsnCommand extends BaseCommand<GetKsnCallbackHandler, CommandError, GetKsnCommandResultData, GetKsnCommandData> {

    private PedApi pedApi = new PedApi();

    public GetKsnCommand(GetKsnCallbackHandler callbackReceiver, GetKsnCommandData data) {
        super(callbackReceiver, data);
    }

    @Override
    public void execute(InvokerCallback invocationHandler) {
        super.execute(invocationHandler);
        // Every call returns the same constant, and no device query is made first.
        onResult(new CommandResult<CommandError, GetKsnCommandResultData>(new GetKsnCommandResultData("00000000000201000004"), null));
    }

    @Override
    protected void onSuccess(GetKsnCommandResultData resultData) {
        super.onSuccess(resultData);
        callbackReceiver.onGetKsnSuccess(resultData);
    }
}
