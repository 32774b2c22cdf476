package ru.fenvavo.asinalib.commands.data;

/**
 * Base command data class
 */
public class CommandData {
    /**
     * Public no-argument constructor so subclasses with or without builders can extend it.
     */
    public CommandData() {
    }
}
