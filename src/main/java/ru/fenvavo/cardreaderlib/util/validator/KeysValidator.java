/*
 * Contract for checking a raw list of keys; it returns true when the list passes.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import java.util.List;

public interface KeysValidator {
  boolean validate(List keysList);
}
