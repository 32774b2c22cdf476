package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

/**
 * Listener for prompts and card movements during a reader operation; the methods carry no data, so
 * the handler decides what to show.
 */
public interface CardReaderProgressHandlerConv {

    /**
     * Called when user should insert their card to the reader
     */
    void onPleaseInsertCard();

    /**
     * Called when user should remove their card from the reader
     */
    void onPleaseRemoveCard();

    /**
     * Called when card has been inserted into reader
     */
    void onCardInserted();


    /**
     * Called when card reader status has been changed
     */
    void onStatusChanged();

    /**
     * Called when user should complete the instructions on their mobile device and tap again
     */
    void onNeedToCompleteMobileInstructionsAndTapAgain();

    /**
     * Called when the chip of the card should be used
     */
    void useChip();

}
