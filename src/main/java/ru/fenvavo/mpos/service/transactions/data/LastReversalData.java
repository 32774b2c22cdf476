/*
 * Pending-reversal state: a step starting at ReversalStep.FIRST and an optional ReversalRequest,
 * both changed through chainable setters that return this. LastTransactionHolder writes it to the
 * Paper store under the current reader's reversal key.
 */
package ru.fenvavo.mpos.service.transactions.data;

import java.io.Serializable;

import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequest;

/**
 * The reversal of the last card operation: its stage and, once built, the reversal request itself,
 * so that a repeated reversal sends the very same request (number, time, MAC) again.
 */
public class LastReversalData implements Serializable {

    /**
     * Every new instance starts at FIRST.
     */
    private ReversalStep reversalStep = ReversalStep.FIRST;
    private ReversalRequest reversalRequest;

    public LastReversalData setReversalStep(ReversalStep reversalStep) {
        this.reversalStep = reversalStep;
        return this;
    }

    public ReversalRequest getReversalRequest() {
        return reversalRequest;
    }

    public LastReversalData setReversalRequest(ReversalRequest reversalRequest) {
        this.reversalRequest = reversalRequest;
        return this;
    }
}
