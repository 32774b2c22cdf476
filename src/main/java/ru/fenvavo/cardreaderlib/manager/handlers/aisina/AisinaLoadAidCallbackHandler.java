/*
 * Reports loading one AID: onAidLoaded carries no data, onError carries a CommandError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaLoadAidCallbackHandler {
	void onAidLoaded();

	void onError(CommandError commandError);

}
