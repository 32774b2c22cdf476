/*
 * Two-valued outcome, Available or Unavailable, with no code attached.
 */
package ru.fenvavo.aisinoprinterlib.enums;

public enum FiscalCheckResult {

    Available,
    Unavailable
}
