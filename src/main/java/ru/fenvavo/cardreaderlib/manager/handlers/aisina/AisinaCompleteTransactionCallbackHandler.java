/*
 * Reports the end of a complete-transaction command: success delivers
 * CompleteTransactionCommandResultData, and failure delivers a CommandError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaCompleteTransactionCallbackHandler {
	void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData);

	void onError(CommandError commandError);

}
