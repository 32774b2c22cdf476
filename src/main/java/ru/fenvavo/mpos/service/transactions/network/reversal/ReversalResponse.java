/*
 * Reversal registration reply; it adds only the amount, returned through the overridden getter.
 */
package ru.fenvavo.mpos.service.transactions.network.reversal;

import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionResponse;

public class ReversalResponse extends AbstractTransactionResponse {

	private String amount;

	@Override
	public String getAmount() {
		return amount;
	}
}
