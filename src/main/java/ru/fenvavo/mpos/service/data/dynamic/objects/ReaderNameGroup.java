/*
 * Names three choices: TYPE, SERIAL_NUMBER or BOTH.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum ReaderNameGroup {
    TYPE,
    SERIAL_NUMBER,
    BOTH
}
