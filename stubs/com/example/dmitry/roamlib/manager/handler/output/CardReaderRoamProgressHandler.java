// Stand-in for com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamProgressHandler (ROAM reader SDK).
package com.example.dmitry.roamlib.manager.handler.output;

public interface CardReaderRoamProgressHandler {

    void onRoamPleaseInsertCard();

    void onRoamCardInserted();

    void onRoamPleaseRemoveCard();

    void onRoamICCErrorSwipeCard();

    void onRoamCardHolderPressedCancelKey();

    void onContactlessFailsAndForwardContact();
}
