/*
 * Two-way conversion contract: forward maps From to To, and backward maps To back to From.
 */
package ru.fenvavo.mpos.service.commons.miscellaneous;

public interface ConverterDuo<From, To> {
    To forward(From value);

    From backward(To value);
}
