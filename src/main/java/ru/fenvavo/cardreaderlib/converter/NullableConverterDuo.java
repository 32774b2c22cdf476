/*
 * Two-way converter base in which forward and backward each return null for null input and
 * otherwise delegate to convertForward or convertBackward. Both entry points are final, so
 * subclasses supply only the non-null conversions.
 */
package ru.fenvavo.cardreaderlib.converter;

public abstract class NullableConverterDuo<From, To> implements ConverterDuo<From, To> {

    @Override
    public final To forward(From from) {
        if (from == null) {
            return null;
        }
        return convertForward(from);
    }

    @Override
    public final From backward(To to) {
        if (to == null) {
            return null;
        }
        return convertBackward(to);
    }

    protected abstract To convertForward(From from);

    protected abstract From convertBackward(To to);
}
