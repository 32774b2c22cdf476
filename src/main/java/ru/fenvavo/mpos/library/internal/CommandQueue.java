package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.command.CommandExtended;

public interface CommandQueue {

    /**
     * Take next CommandExtended from queue and move cursor to next position.
     *
     * @return command from current position in queue
     */
    CommandExtended getNextCommand();

    void addCommands(CommandExtended... commands);

    void addCommandInCurrentPosition(CommandExtended... commands);

    int length();

    void returnCommandsToExecutionQueue(int i);

    CommandExtended getLastExecutedCommand();

    CommandExtended getCurrentCommand();

    void skipCommand();

    void clear();

    void removeCurrentCommand();

    boolean removeCommand(CommandExtended confirmTransactionCommandExtended);

}
