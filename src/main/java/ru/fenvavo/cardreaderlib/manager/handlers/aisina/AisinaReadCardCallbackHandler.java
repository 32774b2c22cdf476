/*
 * Receives the outcomes of a card read: a ReadCardResultData on success, or an error.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import java.util.List;

import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.cardreaderlib.data.Synchronization;

public interface AisinaReadCardCallbackHandler {
	void onReadCardSuccess(ReadCardResultData readCardCommandResultData);

	/**
	 * The Synchronization that arrives with the application IDs is the cardreaderlib.data type,
	 * not the SynchronizeUtils one used by the transaction handler.
	 */
	void onPromptApplicationSelection(List<ApplicationId> applicationIds, Synchronization synchronization);

	/**
	 * isAllowed tells whether fallback is permitted, and ReadCardStatus gives the reader status
	 * that caused it.
	 */
	void onFallback(boolean isAllowed, ReadCardStatus status);

	void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus status);

	void onMagneticWithChipPreferable();

	void onError(CommandError commandError);

}
