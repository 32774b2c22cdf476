/*
 * Counts failed chip reads to decide on fallback.
 */
package ru.fenvavo.asinalib.transaction;

public class FallbackHelper {

    private final int maxIncorrectChip = 3;
    private int incorrectChipCounter = 0;

    public void updateCounter(int counter) {
        incorrectChipCounter = counter;
    }

    public void clear() {
        incorrectChipCounter = 0;
    }

    public void increaseIncorrectChipCounter() {
        incorrectChipCounter++;
    }

    public boolean isChipForbidden() {
        return incorrectChipCounter >= maxIncorrectChip;
    }

    /**
     * Both checks include the limit, so they overlap: at a count of 3 both are true, and at 4 only
     * isChipForbidden is true.
     */
    public boolean isNeedToRemoveCard() {
        return incorrectChipCounter <= maxIncorrectChip;
    }

    public int getIncorrectChipCounter() {
        return incorrectChipCounter;
    }
}
