/*
 * Converter base that returns null for null input and passes every other value to convertForward.
 */
package ru.fenvavo.cardreaderlib.converter;

public abstract class NullableConverter<From, To> implements Converter<From, To> {

    @Override
    public final To convert(From from) {
        if (from == null) {
            return null;
        }
        return convertForward(from);
    }

    protected abstract To convertForward(From from);
}
