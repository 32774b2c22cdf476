/*
 * Kinds of key list that AllKeysValidator can check; each kind selects an element validator.
 */
package ru.fenvavo.cardreaderlib.util.validator;

public enum KeysVariety {
    AID,
    CONTACTLESS_AID,
    PUBLIC_KEY
}
