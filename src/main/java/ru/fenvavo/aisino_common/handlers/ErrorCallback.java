/*
 * Declares the single failure method that every command handler inherits; it receives the
 * command's CommandError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Base of every command handler: a failed command reports its CommandError here.
 */
public interface ErrorCallback {
    void onError(CommandError error);
}
