/*
 * Delivers the result of a KSN request: GetKsnCommandResultData on success, or a CommandError on
 * failure.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaGetKsnCallbackHandler {
	void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData);

	void onError(CommandError commandError);

}
