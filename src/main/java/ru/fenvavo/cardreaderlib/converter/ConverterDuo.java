/*
 * Two-way conversion contract: forward maps From to To, and backward reverses it.
 */
package ru.fenvavo.cardreaderlib.converter;

public interface ConverterDuo<From, To> {

    To forward(From from);

    From backward(To to);
}
