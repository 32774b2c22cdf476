/*
 * The two outcomes a Result can carry: success or failure.
 */
package ru.fenvavo.cardreaderlib.architecture;

public enum ResultType {
    SUCCESS,
    FAIL
}
