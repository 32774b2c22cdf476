package ru.fenvavo.mpos.library.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.fenvavo.mpos.library.command.CommandExtended;

import timber.log.Timber;

/**
 * List-backed queue with a cursor pointing at the next command to run. Commands before the cursor
 * count as executed.
 */
public class Macro implements CommandQueue {

    private final List<CommandExtended> commandQueue = new ArrayList<>();

    private int commandToPeekIndex = 0;

    /**
     * Take next CommandExtended from queue and move cursor to next position.
     *
     * @return command from current position in queue
     */
    @Override
    public CommandExtended getNextCommand() {
        CommandExtended currentCommand = commandQueue.get(commandToPeekIndex);
        commandToPeekIndex++;
        return currentCommand;
    }

    /**
     * Replace the commands chain with the given commands, but only when the cursor
     * has reached at least the last but one command; otherwise nothing is changed.
     *
     * @param commands commands to perform
     */
    @Override
    public void addCommands(CommandExtended... commands) {
        // Replacement happens only when at most one command is still pending. For example, with 5
        // commands the cursor must be 4 or more.
        if ((commandQueue.size() - 1) <= commandToPeekIndex) {
            commandQueue.clear();
            commandToPeekIndex = 0;

            commandQueue.addAll(Arrays.asList(commands));
        }
    }

    /**
     * Insert set of commands into chain of commands at the current cursor position.
     *
     * @param commands commands to perform
     */
    @Override
    public void addCommandInCurrentPosition(CommandExtended... commands) {
        commandQueue.addAll(commandToPeekIndex, Arrays.asList(commands));
    }

    @Override
    public int length() {
        return commandQueue.size();
    }

    /**
     * Move cursor to desired position
     *
     * @param stepsNumber - count of steps back
     */
    @Override
    public void returnCommandsToExecutionQueue(int stepsNumber) {
        // Asking for more steps than were taken limits the steps to the cursor, so it stops at 0.
        // For example, cursor 2 with 3 steps ends at 0.
        if (stepsNumber > commandToPeekIndex) {
            stepsNumber = commandToPeekIndex;
        }

        commandToPeekIndex -= stepsNumber;
        // The cursor never stays at 1 after going back. For example, cursor 3 with 2 steps goes to
        // 0, which re-runs the first command as well.
        if (commandToPeekIndex == 1) {
            commandToPeekIndex--;
        }
    }

    @Override
    public CommandExtended getLastExecutedCommand() {
        // Throws when nothing has run yet, because the cursor is 0.
        return commandQueue.get(commandToPeekIndex - 1);
    }

    @Override
    public CommandExtended getCurrentCommand() {
        if (commandQueue.size() <= commandToPeekIndex) {
            return null;
        }

        return commandQueue.get(commandToPeekIndex);
    }

    @Override
    public void skipCommand() {
        Timber.d("///skipCommand");
        // No bounds check, so the cursor may pass the end. getCurrentCommand then returns null.
        commandToPeekIndex++;
    }

    @Override
    public void clear() {
        commandQueue.clear();
        commandToPeekIndex = 0;
    }

    @Override
    public void removeCurrentCommand() {
        // The cursor stays put, so the following command becomes current.
        commandQueue.remove(commandToPeekIndex);
    }

    /**
     * Removes every command that isSameCommand reports as equal to the given one. The cursor moves
     * back once for each match before it, so the current command stays the same.
     */
    @Override
    public boolean removeCommand(CommandExtended confirmTransactionCommandExtended) {
        List<CommandExtended> commandsToRemove = new ArrayList<>();

        if (commandQueue.size() > 0) {
            Integer commandsToRemoveCount = 0;

            for (int i = 0; i < commandQueue.size(); i++) {
                CommandExtended commandExtended = commandQueue.get(i);

                if (commandExtended.getCommand().isSameCommand(confirmTransactionCommandExtended.getCommand())) {
                    // A match at the cursor itself does not count. After removal the cursor points at
                    // the next command.
                    if (i < commandToPeekIndex) {
                        commandsToRemoveCount++;
                    }

                    commandsToRemove.add(commandExtended);
                }
            }

            commandToPeekIndex -= commandsToRemoveCount;

            if (commandsToRemove.size() > 0) {
                commandQueue.removeAll(commandsToRemove);
                return true;
            }
        }

        return false;
    }

}
