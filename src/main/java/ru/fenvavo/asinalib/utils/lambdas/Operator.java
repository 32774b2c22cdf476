/*
 * Contract that takes a Function and returns another Function with the same Argument and Result
 * types.
 */
package ru.fenvavo.asinalib.utils.lambdas;

public interface Operator<Argument, Result> {
    Function<Argument, Result> exwecute(Function<Argument, Result> functionToExecute);
}
