/*
 * Holds what every device command shares: its handler, its data, the API provider, the session the
 * scheduler assigns, and the invoker callback recorded in execute. A subclass's execute calls the
 * base first, does its device work, and finishes through onResult. onResult frees the queue and
 * then routes the result to onSuccess or onError.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.commands.manage.Session;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.ErrorCallback;

/**
 * Base for the terminal's commands: keeps the handler, the command data and the device API, and
 * sends the result to onSuccess or onError while the command's session is live.
 */
public class BaseCommand<ErrCallback extends ErrorCallback, Error extends CommandError,
        ResultData extends CommandResultData, Data extends CommandData> implements Command {

    protected InvokerCallback invokerCallback;
    protected ErrCallback callbackReceiver;
    protected Data data;
    protected Session session;
    protected ApiProvider apiProvider;

    public BaseCommand(ErrCallback callbackReceiver, Data data, ApiProvider apiProvider) {
        this.callbackReceiver = callbackReceiver;
        this.data = data;
        this.apiProvider = apiProvider;
    }

    @Override
    public boolean isExpire(Session session) {
        // True whenever the given session differs from the one this command was set with.
        return !session.equals(this.session);
    }

    /**
     * Subclasses call this first so onResult can tell the invoker.
     */
    @Override
    public void execute(InvokerCallback invocationHandler) {
        this.invokerCallback = invocationHandler;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * The invoker is told the command finished even if the session expired, so the queue moves on;
     * the handler hears only while the session is live.
     */
    public void onResult(CommandResult<Error, ResultData> result) {
        if (invokerCallback != null) {
            invokerCallback.onCommandExecuted(this);
        }
        // A null session counts as live, so a command never given a session always reports its
        // result.
        if (session == null || !session.isExpired()) {
            if (result.getError() != null) {
                onError(result.getError());
            } else {
                onSuccess(result.getResultData());
            }
        } else {
            AisinoController.log("v", AisinoController.ROOT_TAG + getTag(), "CommandExpired: " + result);
        }
    }

    /**
     * The base only logs; a handler hears of success only through a subclass's override.
     */
    protected void onSuccess(ResultData resultData) {
        AisinoController.log("v", AisinoController.ROOT_TAG + getTag(), "Success: " + resultData);
    }

    protected void onError(Error error) {
        AisinoController.log("v", AisinoController.ROOT_TAG + getTag(), String.valueOf(error));
        // The handler given at construction must not be null, or every error throws here.
        callbackReceiver.onError(error);
    }

    @Override
    public String toString() {
        return data == null ? "null" : data.toString();
    }

    /** A device return code as a command error of the given type. */
    protected static CommandError deviceError(int rv, ErrorType errorType) {
        // The code string is the decimal return code, and its description comes from EmvCodes for
        // that same code.
        return new CommandError(rv + "", EmvCodes.getByCode(rv).getDescription(), errorType.getCode());
    }

    protected void unsupportedOperation(CommandResult<Error, ResultData> result) {
        // Routed through onResult so that the queue is freed and the session rule applies as for
        // any other result.
        onResult(result);
    }
}
