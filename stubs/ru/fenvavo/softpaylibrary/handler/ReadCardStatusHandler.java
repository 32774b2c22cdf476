// Stand-in for ru.fenvavo.softpaylibrary.handler.ReadCardStatusHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface ReadCardStatusHandler {
    void onPleaseTapCard();
    void onCardTapped();
    void onPleaseRemoveCard();
    void onNeedToCompleteMobileInstructionsAndTapAgain();
}
