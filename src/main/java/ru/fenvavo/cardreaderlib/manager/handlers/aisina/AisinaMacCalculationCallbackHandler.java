/*
 * Delivers a MAC calculation result as MacCalculationCommandResultData, or a CommandError through
 * onError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaMacCalculationCallbackHandler {
	void onMacCalculated(MacCalculationCommandResultData macCalculationCommandResultData);

	void onError(CommandError commandError);

}
