/*
 * Declares progress callbacks for card insertion and removal, chip use, the start of PIN entry and
 * a mobile tap-again prompt.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

public interface CardReaderProgressHandler {

    void onPleaseInsertCard();

    void useChip();

    void onPleaseRemoveCard();

    void onCardInserted();

    void onPinpadPinEnterStarted();

    void onNeedToCompleteMobileInstructionsAndTapAgain();
}
