/*
 * Holds a snapshot of how far card processing has gone. It records whether the first and second
 * Generate AC steps finished, whether the transaction ended offline without an online request, and
 * whether an online request was sent. It also holds the verification type. All five values are set
 * together in the constructor and only read afterwards through getters, and
 * CompletionTransactionDataConv carries one as part of its data.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VerificationTypeConv;

public class CardReaderProcessStateConv {

    /**
     * Первый Cryptogram выполнен
     */
    private boolean firstGenerateAcCompleted;

    /**
     * Второй Cryptogram выполнен
     */
    private boolean secondGenerateAcCompleted;

    /**
     * Офлайн транзакция заканчивается без отправления онлайн запроса
     *
     */
    private boolean offlineTransactionCompletion;

    /**
     * Онлайн запрос был отправлен
     */
    private boolean onlineRequestSent;

    /**
     * The constructor does not check this for null. toString formats it through
     * EmptyUtils.nonNullToString instead of printing it directly.
     */
    private VerificationTypeConv verificationType;

    public CardReaderProcessStateConv(boolean firstGenerateAcCompleted, boolean secondGenerateAcCompleted, boolean offlineTransactionCompletion, boolean onlineRequestSent, VerificationTypeConv verificationType) {
        this.firstGenerateAcCompleted = firstGenerateAcCompleted;
        this.secondGenerateAcCompleted = secondGenerateAcCompleted;
        this.offlineTransactionCompletion = offlineTransactionCompletion;
        this.onlineRequestSent = onlineRequestSent;
        this.verificationType = verificationType;
    }

    public VerificationTypeConv getVerificationType() {
        return verificationType;
    }

    public boolean isFirstGenerateAcCompleted() {
        return firstGenerateAcCompleted;
    }

    public boolean isSecondGenerateAcCompleted() {
        return secondGenerateAcCompleted;
    }

    public boolean isOfflineTransactionCompletion() {
        return offlineTransactionCompletion;
    }

    public boolean isOnlineRequestSent() {
        return onlineRequestSent;
    }

    /**
     * Produces one line per value, each starting with a space, for reading in logs. The booleans
     * print as true or false through %s.
     */
    @Override
    public String toString() {
        return String.format(" FirstGenAcCompleted: %s\n SecondGenerateAcCompleted: %s\n" +
                        " OfflineTransactionCompletion: %s\n OnlineRequestedSent: %s\n" +
                        " VerificationType: %s",
                firstGenerateAcCompleted,
                secondGenerateAcCompleted,
                offlineTransactionCompletion,
                onlineRequestSent,
                EmptyUtils.nonNullToString(verificationType));
    }
}
