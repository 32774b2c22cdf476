/*
 * Notified when a command finishes, so the receiver can continue its queue.
 */
package ru.fenvavo.asinalib.commands.manage;

import ru.fenvavo.asinalib.commands.Command;

public interface CommandShedulerCallback{

    void onCommandExecuted(Command command);

}
