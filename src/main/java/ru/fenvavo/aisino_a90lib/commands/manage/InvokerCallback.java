package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.commands.Command;

/**
 * Called by a command when it has finished.
 */
public interface InvokerCallback {
    void onCommandExecuted(Command command);
}
