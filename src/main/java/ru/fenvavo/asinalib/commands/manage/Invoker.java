/*
 * Runs a single command; the implementation chooses the thread.
 */
package ru.fenvavo.asinalib.commands.manage;

import ru.fenvavo.asinalib.commands.Command;

public interface Invoker {

    void invoke(final Command command);

}
