/*
 * Common parent of all command parameter classes.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * Parameters of a command.
 */
public abstract class CommandData {
    /**
     * Subclasses without an override print their simple class name, such as "GetKsnCommandData".
     */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
