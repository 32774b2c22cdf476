/*
 * Reversal confirmation message: passes the fixed type "Continue" and the confirmation data to the
 * shared confirm request base.
 */
package ru.fenvavo.mpos.service.transactions.network.reversal;

import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmRequest;

public class ReversalContinueRequest extends AbstractConfirmRequest {

	private final static String CONTINUE_MSG_TYPE = "Continue";

	public ReversalContinueRequest(ConfirmDto confirmDto) {
		super(CONTINUE_MSG_TYPE, confirmDto);
	}

}
