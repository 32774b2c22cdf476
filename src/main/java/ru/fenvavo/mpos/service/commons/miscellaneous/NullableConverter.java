/*
 * Null-safe one-way converter: the final convert returns null for null input and otherwise
 * delegates, so convertForward never receives null.
 */
package ru.fenvavo.mpos.service.commons.miscellaneous;

public abstract class NullableConverter<From, To> implements Converter<From, To> {
    @Override
    public final To convert(From value) {
        return value == null
                ? null
                : convertForward(value);
    }

    protected abstract To convertForward(From value);
}
