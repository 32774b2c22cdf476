/*
 * Generic yes/no test of a parameter, implemented by SmartPosVendorChecker.
 */
package ru.fenvavo.connectionreaders.activate.checkers;

public interface Checker<T> {
    boolean check(T param);
}
