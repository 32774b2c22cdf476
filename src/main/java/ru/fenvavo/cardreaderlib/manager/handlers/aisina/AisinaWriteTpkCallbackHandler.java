/*
 * Reports a TPK write: onKeysLoaded on success, onError with a CommandError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaWriteTpkCallbackHandler {
	void onKeysLoaded();

	void onError(CommandError commandError);

}
