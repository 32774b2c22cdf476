/*
 * Pairs a command with the handler it should run with, so both can be stored and passed as one
 * value; both fields are set only in the constructor and are only read afterwards.
 */
package ru.fenvavo.mpos.library.command;

import ru.fenvavo.mpos.service.handling.Handler;

/**
 * wrapper class for {@link Command} and {@link Handler}
 */
public class CommandExtended {

    private Command command;
    private Handler handler;

    public CommandExtended(Command command, Handler handler) {
        this.command = command;
        this.handler = handler;
    }

    public Command getCommand() {
        return command;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public String toString() {
        return String.format("CommandExtended - Handler: %s\n Command: %s",
                handler, command);
    }
}
