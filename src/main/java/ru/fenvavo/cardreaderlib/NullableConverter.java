/*
 * Converter base that returns null for null input in both directions and hands every non-null
 * value to the subclass hooks.
 */
package ru.fenvavo.cardreaderlib;

public abstract class NullableConverter<From, To> implements Converter<From, To> {

    @Override
    public final To forward(From value) {
        if (value == null) {
            return null;
        }

        return convertForward(value);
    }

    @Override
    public final From backward(To value) {
        if (value == null) {
            return null;
        }

        return convertBackward(value);
    }

    /**
     * Because forward and backward are final and return early on null, these hooks only ever
     * receive non-null values.
     */
    protected abstract To convertForward(From value);

    protected abstract From convertBackward(To value);
}
