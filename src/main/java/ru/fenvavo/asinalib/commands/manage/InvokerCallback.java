/*
 * Called with the finished command by a command given this callback.
 */
package ru.fenvavo.asinalib.commands.manage;

import ru.fenvavo.asinalib.commands.Command;

public interface InvokerCallback {

    void onCommandExecuted(Command command);
}
