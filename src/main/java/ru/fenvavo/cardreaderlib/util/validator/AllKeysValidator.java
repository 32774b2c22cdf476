/*
 * Validates a whole list of keys by choosing an element validator for the configured KeysVariety
 * and wrapping it in ListValidator, so the list check comes from ListValidator.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import java.util.List;

public class AllKeysValidator implements KeysValidator {
    private KeysVariety keysVariety;
    /**
     * Longest public key, in hex characters, that PublicKeyValidator accepts.
     */
    private final int MAX_PUBLIC_KEY_NUMBERS = 496;

    public AllKeysValidator(KeysVariety keysVariety) {
        this.keysVariety = keysVariety;
    }

    @Override
    public boolean validate(List keysList) {
        // A null keysVariety makes this switch throw NullPointerException.
        switch (keysVariety) {
            case AID:
                return ListValidator.wrap(new AidValidator()).validate(keysList);
            // Contactless AIDs are checked by the same AidValidator as contact AIDs.
            case CONTACTLESS_AID:
                return ListValidator.wrap(new AidValidator()).validate(keysList);
            case PUBLIC_KEY:
                return ListValidator.wrap(new PublicKeyValidator()).validate(keysList);
            default:
                return false;
        }
    }
}
