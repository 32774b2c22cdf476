/*
 * Reports a public-key clear: onPublicKeysCleared carries no data, onError carries a CommandError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaClearPublicKeysCallbackHandler {
	void onPublicKeysCleared();

	void onError(CommandError commandError);

}
