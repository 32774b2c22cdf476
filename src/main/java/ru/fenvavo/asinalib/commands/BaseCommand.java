/*
 * Holds the behaviour shared by the concrete commands: the invoker callback, the receiver of error
 * callbacks, the command data and the owning session. A subclass calls super.execute, does its
 * work, then passes a CommandResult to onResult. onResult notifies the invoker and then, unless
 * the session has expired, sends the result to onSuccess or onError. A command counts as expired
 * when expire was called or when it is checked against a session other than its own.
 */
package ru.fenvavo.asinalib.commands;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ErrorCallback;
import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.commands.data.CommandData;
import ru.fenvavo.asinalib.commands.handlers.CommandHandler;
import ru.fenvavo.asinalib.commands.manage.InvokerCallback;
import ru.fenvavo.asinalib.commands.manage.Session;

public class BaseCommand<ErrCallback extends ErrorCallback, Error extends CommandError, ResultData extends CommandResultData, Data extends CommandData>
        implements Command, CommandHandler<Error, ResultData> {

    protected InvokerCallback invokerCallback;
    protected ErrCallback callbackReceiver;
    protected boolean expired;
    protected Data data;
    protected Session session;

    public BaseCommand(ErrCallback callbackReceiver, Data data) {
        this.callbackReceiver = callbackReceiver;
        this.data = data;
    }

    @Override
    public void expire() {
        expired = true;
    }

    @Override
    public boolean isExpire(Session session) {
        // The session argument must not be null. If setSession was never called, the comparison
        // with null is false, so the command counts as expired.
        return !session.equals(this.session) || expired;
    }

    @Override
    public void execute(InvokerCallback invocationHandler) {
        // Subclasses must call this first, because onResult reports completion through the stored
        // callback.
        this.invokerCallback = invocationHandler;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    @Override
    public String getTag() {
        return getClass().toString();
    }

    @Override
    public void onResult(CommandResult<Error, ResultData> result) {
        if (invokerCallback != null) {
            invokerCallback.onCommandExecuted(this);
        }
        if (!session.isExpired()) {
            if (result.getError() != null) {
                onError(result.getError());
            } else {
                onSuccess(result.getResultData());
            }
        } else {
            AisinaController.log("v", "AisinaLibrary: " + getTag(), "CommandExpired: " + result.toString());
        }
    }

    /**
     * The base version only logs. Subclasses override it to pass the result to their receiver.
     */
    protected void onSuccess(ResultData resultData) {
        AisinaController.log("v", "AisinaLibrary: " + getTag(), "Success: " + resultData.toString());
    }

    /**
     * Always forwards the error to the receiver after logging it, so subclasses that override this
     * must call super to keep that delivery.
     */
    protected void onError(Error error) {
        AisinaController.log("v", "AisinaLibrary: " + getTag(), error.toString());
        callbackReceiver.onError(error);
    }

    @Override
    public String toString() {
        return data == null ? "null" : data.toString();
    }

    protected void unsupportedOperation(CommandResult<Error, ResultData> result) {
        onResult(result);
    }
}
