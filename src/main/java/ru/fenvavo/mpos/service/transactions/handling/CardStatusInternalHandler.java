/*
 * Callbacks that report card reader status changes and prompts to insert, remove or use the card.
 */
package ru.fenvavo.mpos.service.transactions.handling;

public interface CardStatusInternalHandler {
    void onStatusChanged();

    void onCardInserted();
    void onPleaseRemoveCard();
    void onPleaseInsertCard();
    void useChip();

    void onNeedToCompleteMobileInstructionsAndTapAgain();
}
