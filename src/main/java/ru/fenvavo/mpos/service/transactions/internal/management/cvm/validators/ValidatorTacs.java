/*
 * Stateless checker. The public method requires all three codes to pass and stops at the first one
 * that fails.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

/**
 * Checks the Terminal Action Codes the server sent for a card: each of default, denial and online
 * must be present and be 5 bytes written as 10 hex digits.
 */
public class ValidatorTacs {

    /**
     * matches() needs the whole string to fit, so "ABCDEF0123" passes, while 11 digits, embedded
     * spaces or null fail.
     */
    private static final String TAC_PATTERN = "[0-9A-Fa-f]{10}";

    public boolean isTaksValid(String tacDefault, String tacDenial, String tacOnline) {
        return isTacValid(tacDefault) && isTacValid(tacDenial) && isTacValid(tacOnline);
    }

    private boolean isTacValid(String tac) {
        return tac != null && tac.matches(TAC_PATTERN);
    }
}
