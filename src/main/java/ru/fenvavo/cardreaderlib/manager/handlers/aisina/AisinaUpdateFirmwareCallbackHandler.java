/*
 * Reports a firmware update: onFirmwareUpdated carries no data, onError carries a CommandError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaUpdateFirmwareCallbackHandler {
	void onFirmwareUpdated();

	void onError(CommandError commandError);

}
