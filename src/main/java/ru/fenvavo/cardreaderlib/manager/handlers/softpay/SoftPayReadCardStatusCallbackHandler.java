/*
 * Relays card tap prompts and events during a read; it carries no error callback.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

public interface SoftPayReadCardStatusCallbackHandler {
    void onCardTapped();

    void onPleaseRemoveCard();

    void onPleaseTapCard();

    void onNeedToCompleteMobileInstructionsAndTapAgain();
}
