/*
 * Contract for a callback that maps one Argument value to a Result through execute.
 */
package ru.fenvavo.asinalib.utils.lambdas;

public interface Function<Argument, Result> {
    Result execute(Argument argument);
}
