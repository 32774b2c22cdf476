/*
 * A single no-argument callback, outside the result-typed Handler hierarchy.
 */
package ru.fenvavo.mpos.service.handling.transactions;

/**
 * Told when the work in the card reader's service menu has been completed.
 */
public interface EnterServiceMenuFlowHandler {

	void onCompleted();

}
