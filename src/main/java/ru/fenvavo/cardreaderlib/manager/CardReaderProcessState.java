/*
 * Holds the progress flags of one payment: whether the first and second Generate AC steps and
 * offline completion finished, whether the online request went out, and the verification type. The
 * marking methods are package-private, so only classes in this package move a flag from false to
 * true; no method sets one back except reset. The copy constructor copies the four flags only, so
 * the copy's verification type stays null.
 */
package ru.fenvavo.cardreaderlib.manager;

import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

/**
 * Состояние процесса обработки платежа
 */
public class CardReaderProcessState {
    private boolean firstGenerateAcCompleted;
    private boolean secondGenerateAcCompleted;
    private boolean offlineTransactionCompletion;
    private boolean onlineRequestSent;
    private VerificationType verificationType;

    public CardReaderProcessState() {
        reset();
    }

    CardReaderProcessState(CardReaderProcessState cardReaderProcessState) {
        firstGenerateAcCompleted = cardReaderProcessState.isFirstGenerateAcCompleted();
        secondGenerateAcCompleted = cardReaderProcessState.isSecondGenerateAcCompleted();
        offlineTransactionCompletion = cardReaderProcessState.isOfflineTransactionCompletion();
        onlineRequestSent = cardReaderProcessState.isOnlineRequestSent();
    }

    /**
     * Clears all five values; the public constructor uses it, so a new state starts with all flags
     * false and no verification type.
     */
    public void reset() {
        firstGenerateAcCompleted = false;
        secondGenerateAcCompleted = false;
        offlineTransactionCompletion = false;
        onlineRequestSent = false;
        verificationType = null;
    }

    public boolean isFirstGenerateAcCompleted() {
        return firstGenerateAcCompleted;
    }

    /**
     * One-way: there is no way to unset a single flag, only reset everything.
     */
    void firstGenerateAcCompleted() {
        this.firstGenerateAcCompleted = true;
    }

    public boolean isSecondGenerateAcCompleted() {
        return secondGenerateAcCompleted;
    }

    void secondGenerateAcCompleted() {
        this.secondGenerateAcCompleted = true;
    }

    public boolean isOfflineTransactionCompletion() {
        return offlineTransactionCompletion;
    }

    void offlineTransactionCompletion() {
        this.offlineTransactionCompletion = true;
    }

    public boolean isOnlineRequestSent() {
        return onlineRequestSent;
    }

    void onlineRequestWasSend() {
        this.onlineRequestSent = true;
    }

    public VerificationType getVerificationType() {
        return verificationType;
    }

    /**
     * The first non-null value wins; later calls are ignored until reset. A null argument while
     * unset leaves it unset.
     */
    public void setVerificationType(VerificationType verificationType) {
        if (this.verificationType == null)
            this.verificationType = verificationType;
    }

    @Override
    public String toString() {
        // One line per value; a null verification type is passed through EmvSwipe-free
        // EmptyUtil.nonNullToString rather than printed directly.
        return String.format(" FirstGenAcCompleted: %s\n SecondGenerateAcCompleted: %s\n OfflineTransactionCompletion: %s\n OnlineRequestedSent: %s\n VerificationType: %s",
                firstGenerateAcCompleted, secondGenerateAcCompleted, offlineTransactionCompletion, onlineRequestSent, EmptyUtil.nonNullToString(verificationType));
    }
}
