/*
 * Reports a stop command: onStopped carries no data, onError carries a CommandError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaStopCallbackHandler {
	void onStopped();

	void onError(CommandError commandError);

}
