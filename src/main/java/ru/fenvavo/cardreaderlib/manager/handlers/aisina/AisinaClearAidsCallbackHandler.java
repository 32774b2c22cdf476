/*
 * Reports an AID clear: onAidsCleared carries no data, onError carries a CommandError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaClearAidsCallbackHandler {
	void onAidsCleared();

	void onError(CommandError commandError);

}
