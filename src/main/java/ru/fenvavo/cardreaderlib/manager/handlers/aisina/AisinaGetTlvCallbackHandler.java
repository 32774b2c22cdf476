/*
 * Delivers the result of a TLV request: GetTlvCommandResultData on success, or a CommandError on
 * failure.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaGetTlvCallbackHandler {
	void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData);

	void onError(CommandError commandError);

}
