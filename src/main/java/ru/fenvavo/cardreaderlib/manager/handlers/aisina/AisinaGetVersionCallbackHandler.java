/*
 * Delivers the result of a version request: GetVersionCommandResultData on success, or a
 * CommandError through onError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaGetVersionCallbackHandler {
	void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData);

	void onError(CommandError commandError);

}
