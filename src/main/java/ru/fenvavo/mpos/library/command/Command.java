package ru.fenvavo.mpos.library.command;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.commons.data.InternalResult;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Base interface for all command classes
 *
 * @param <T> is base interface of service handler that expected in execution method
 */
public interface Command<T extends Handler<? extends InternalResult>> {

    /**
     * Tells whether this command must run; the commands here return true except printer setup and
     * reconciliation details.
     */
    boolean isRequired();

    /**
     * check by <@param handler> is it a callback handler for this command
     */
    boolean canBeExecuted(CallbackHandler handler);

    /**
     * execute command
     *
     * @param handler is handler of service operation
     */
    void execute(T handler);

    /**
     * count of repeats of this command
     */
    default int getRepeatsNumber() {
        // Zero by default, so a command is not repeated unless it overrides this.
        return 0;
    }

    /**
     * Hook after each repeat; does nothing by default, so only commands that count repeats need to
     * override it.
     */
    default void onRepeatHasBeenMade() {
    }

    /**
     * compare two commands for same command class
     *
     * @param command is command that should be compared
     */
    default boolean isSameCommand(Command command) {
        // Compares runtime class names only, so two instances of one class always match whatever
        // their state, and a null argument throws.
        return command.getClass().toString().equals(getClass().toString());
    }

}
