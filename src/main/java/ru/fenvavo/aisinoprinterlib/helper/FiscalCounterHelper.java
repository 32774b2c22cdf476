/*
 * Receipt-counter contract for fiscal receipts; it adds no members of its own.
 */
package ru.fenvavo.aisinoprinterlib.helper;

public interface FiscalCounterHelper extends CounterHelper {
}
