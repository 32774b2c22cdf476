/*
 * Contract for a callback that takes no argument and produces one Result per execute call.
 */
package ru.fenvavo.asinalib.utils.lambdas;

public interface EmptyFunction<Result> {
    Result execute();
}
