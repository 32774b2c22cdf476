/*
 * Reports a public-key load: onPublicKeyLoaded carries no data, onError carries a CommandError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaLoadPublicKeysCallbackHandler {
	void onPublicKeyLoaded();

	void onError(CommandError commandError);

}
