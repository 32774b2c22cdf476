/*
 * Two-way conversion contract: forward maps From to To, and backward maps To back to From.
 */
package ru.fenvavo.cardreaderlib;

public interface Converter<From, To> {
    To forward(From value);

    From backward(To value);
}
