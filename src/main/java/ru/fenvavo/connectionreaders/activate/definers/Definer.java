/*
 * Supplies a value of type T on demand, taking no input.
 */
package ru.fenvavo.connectionreaders.activate.definers;

public interface Definer<T> {
    T define();
}
