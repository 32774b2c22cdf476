/*
 * Two-valued tag that tells Result consumers which of the two data slots is meaningful.
 */
package ru.fenvavo.mpos.service.commons.architecture;

public enum ResultType {
    SUCCESS, FAIL;
}
