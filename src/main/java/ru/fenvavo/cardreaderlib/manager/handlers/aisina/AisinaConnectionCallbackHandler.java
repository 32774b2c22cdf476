/*
 * Tracks the link state: onConnected, onConnectionError with a CommandError, and onDisconnected.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaConnectionCallbackHandler {
	void onConnected();

	void onConnectionError(CommandError connectionError);

	void onDisconnected();

}
