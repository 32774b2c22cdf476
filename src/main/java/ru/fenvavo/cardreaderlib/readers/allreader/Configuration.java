/*
 * Holds one option, whether to skip completing the transaction, which is false until set.
 */
package ru.fenvavo.cardreaderlib.readers.allreader;

public class Configuration {
    private boolean skipCompleteTransaction = false;

    public boolean isSkipCompleteTransaction() {
        return this.skipCompleteTransaction;
    }

    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        this.skipCompleteTransaction = skipCompleteTransaction;
    }
}
