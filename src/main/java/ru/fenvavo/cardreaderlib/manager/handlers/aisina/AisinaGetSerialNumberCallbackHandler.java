/*
 * Delivers the result of a serial-number request: GetSerialNumberCommandResultData on success, or
 * a CommandError through onError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaGetSerialNumberCallbackHandler {
	void onGetSerialNumberSuccess(GetSerialNumberCommandResultData getSerialNumberCommandResultData);

	void onError(CommandError commandError);

}
