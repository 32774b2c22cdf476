/*
 * Implemented by CommandShedulerImpl, and called by InvokerImpl after each command so the next
 * queued command can start.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.commands.Command;

/**
 * Told when a command has finished so that the next one can start.
 */
public interface CommandShedulerCallback {
    void onCommandExecuted(Command command);
}
