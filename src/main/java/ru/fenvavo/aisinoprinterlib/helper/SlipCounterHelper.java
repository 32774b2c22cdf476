/*
 * Receipt-counter contract for slips; it adds no members of its own.
 */
package ru.fenvavo.aisinoprinterlib.helper;

public interface SlipCounterHelper extends CounterHelper {
}
