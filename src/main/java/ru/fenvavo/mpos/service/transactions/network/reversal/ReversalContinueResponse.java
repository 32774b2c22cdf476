/*
 * Server reply to the reversal continue call; adds nothing to the shared confirm response.
 */
package ru.fenvavo.mpos.service.transactions.network.reversal;

import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmResponse;

public class ReversalContinueResponse extends AbstractConfirmResponse {
}
