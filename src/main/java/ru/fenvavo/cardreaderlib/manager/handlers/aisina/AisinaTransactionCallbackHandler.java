/*
 * Receives payment outcomes: PaymentCommandResultData on success, a CommandError on failure, or a
 * customize-data request.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

public interface AisinaTransactionCallbackHandler {
	void onPaymentSuccess(PaymentCommandResultData paymentCommandResultData);

	/**
	 * The Synchronization here is the SynchronizeUtils type, not the cardreaderlib.data type used
	 * for card reads.
	 */
	void onCustomizeDataNeeded(SynchronizeUtils.Synchronization synchronization);

	void onError(CommandError commandError);

}
