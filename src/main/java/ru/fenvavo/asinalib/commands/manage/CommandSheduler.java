/*
 * Queue of commands to run, which also receives completion notices through CommandShedulerCallback
 * so it can start the next one.
 */
package ru.fenvavo.asinalib.commands.manage;

import java.util.List;

import ru.fenvavo.asinalib.commands.Command;

public interface CommandSheduler extends CommandShedulerCallback {

    void addCommand(Command command);

    void addCommandList(List<Command> commands);

    void reset();

    void pause();

    void resume();

}
